package app.model;

/**
 * What changed in the contact list; each kind goes to its own event of ContactViewModel.
 */
public enum ContactActionType {
    delete, add, sos, other
}
