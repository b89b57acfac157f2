/*
 * Three size scale factors: half, normal, and one and a half.
 */
package unnamed;

public enum SizeMultiplier {
    LOW( 0.5f ),
    NORMAL( 1.0f ),
    HIGH( 1.5f );

    private final float multiplier;

    SizeMultiplier( float multiplier ) {
        this.multiplier = multiplier;
    }
}
