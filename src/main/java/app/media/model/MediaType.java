/*
 * Two-value enum that distinguishes image media from video media.
 */
package app.media.model;

public enum MediaType {
    IMAGE,
    VIDEO;
}
