/*
 * Named animation styles for moving between views.
 */
package ads.core;

public enum TransitionType {
    NONE,
    RANDOM,
    LEFT_TO_RIGHT,
    LEFT_TO_RIGHT_BOUNCE,
    RIGHT_TO_LEFT,
    RIGHT_TO_LEFT_BOUNCE;
}
