package com.ixvoro.videoconverter.videoeditor.models;

/**
 * One media file in a list (an audio track in the audio picker, a finished file in the output
 * lists). Two items are the same file when their paths are equal, whatever their selection.
 */
public class Audio {
    public final String title;
    public final String path;
    /** Length in milliseconds; 0 when unknown. */
    public final long duration;
    /** The file's format, from its extension, shown after the duration. */
    public final String detail;
    public boolean isSelected;

    public Audio(String title, String path, long duration, boolean isSelected) {
        this.title = title;
        this.path = path;
        this.duration = duration;
        this.isSelected = isSelected;
        int dot = path.lastIndexOf('.');
        this.detail = dot < 0 ? "" : path.substring(dot + 1).toUpperCase();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Audio && ((Audio) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
