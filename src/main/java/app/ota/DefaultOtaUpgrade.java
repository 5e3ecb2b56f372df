/*
 * Concrete controller that runs OtaUpgradeController's multi-part upgrade flow unchanged.
 */
package app.ota;

public class DefaultOtaUpgrade extends OtaUpgradeController {
}
