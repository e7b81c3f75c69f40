package ads.core;

public enum PermissionStatus {
    GRANTED_DEVELOPER,
    DENIED_DEVELOPER,
    GRANTED_USER,
    DENIED_USER,
    MISSING_ANSWER;

    /**
     * @return True for the statuses granted by the user or the developer; false otherwise.
     */
    public boolean isGranted() {
        switch (this) {
            case GRANTED_USER:
            case GRANTED_DEVELOPER:
                return true;
            default:
                return false;
        }
    }
}
