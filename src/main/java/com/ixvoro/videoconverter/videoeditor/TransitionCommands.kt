package com.ixvoro.videoconverter.videoeditor

/**
 * Builds the images-to-video FFmpeg commands. The settings the user picks live in these shared
 * fields, which the command pieces in StringFormats read too.
 */
object TransitionCommands {
    /** Seconds one transition lasts. */
    @JvmField
    var TRANSITION_DURATION = 2

    /** Seconds each still is shown on its own. */
    @JvmField
    var IMAGE_DURATION = 2

    /** 1 fit with bars, 2 fill (crop), 3 stretch, 4 fit on a blurred copy. */
    @JvmField
    var SCREEN_MODE = 2

    @JvmField
    var BAR_COUNT = 2

    /** 1 left or up, 2 right or down. */
    @JvmField
    var DIRECTION = 1

    @JvmField
    var FPS = 25

    @JvmField
    var WIDTH = 640

    @JvmField
    var HEIGHT = 360

    @JvmField
    var BACKGROUND_COLOR = "black"
}
