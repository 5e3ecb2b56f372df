package app.model;

/** What the last contacts change was, so the view model posts the matching result. */
public enum ContactActionType {
    delete, add, sos, other
}
