package com.ixvoro.videoconverter.videoeditor.models;

/** A tile of the main screen: the tool's icon, which also identifies the tool, and its name. */
public class Tool {
    public final int icon;
    public final String name;

    public Tool(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
