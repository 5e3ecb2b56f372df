package callback;

/**
 * The two buttons of PromptDialogManager.showCancelableConfirm.
 */
public interface DialogCallback {
    void onConfirm();

    void cancel();
}
