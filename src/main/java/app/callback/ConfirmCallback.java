package app.callback;

/**
 * The confirm button of the PromptDialogManager dialogs.
 */
public interface ConfirmCallback {
    void invoke();
}
