package app.ota;

/**
 * Common base of the file transfers; OtaFileTransfer builds on it.
 */
public abstract class TransferBase {
}
