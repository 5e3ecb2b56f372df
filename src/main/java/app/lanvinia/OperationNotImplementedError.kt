package app.lanvinia

/**
 * An error signalling that an operation is not implemented.
 *
 * @param message the detail message.
 */
public class OperationNotImplementedError(message: String = "An operation is not implemented.") : Error(message)
