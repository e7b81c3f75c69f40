package com.ixvoro.videoconverter.videoeditor

import app.util.text.StringFormats

/**
 * Builds the images-to-video FFmpeg commands. The settings the user picks live in these shared
 * fields, which the command pieces in StringFormats read too. Each still is shown for
 * IMAGE_DURATION seconds, and each pair of neighbours is joined by the chosen transition lasting
 * TRANSITION_DURATION seconds.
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

    /** 1 towards the left or up, 2 towards the right or down. */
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

    /** Which option rows a transition uses; direction 0 none, 1 left/right, 2 up/down. */
    class Options(
        val name: String,
        val transitionDuration: Boolean,
        val imageDuration: Boolean,
        val screenMode: Boolean,
        val barCount: Boolean,
        val direction: Int
    )

    class CommandData(val command: String, val TOTAL_DURATION: Int)

    /** The transitions' names by the ids the selection screen gives them. */
    private val NAMES = arrayOf(
        "default", "barsHorizontalOne", "barsHorizontalTwo", "barsVerticalOne", "barsVerticalTwo",
        "boxInHorizontal", "boxInVertical", "checkerBoard", "clock", "collapseBoth", "collapseCircular",
        "collapseHorizontal", "collapseVertical", "coverHorizontal", "coverVertical", "expandBoth",
        "expandCircular", "expandHorizontal", "expandVertical", "fadeInOne", "fadeInTwo",
        "pushBoxHorizontal", "pushBoxVertical", "pushHorizontal", "pushVertical", "rotateOne",
        "slidingBarsHorizontal", "slidingBarsVertical", "spinBlurRotation", "stackHorizontal",
        "stackVertical", "wipeInHorizontal", "wipeInVertical", "wipeOutHorizontal", "wipeOutVertical"
    )

    @JvmStatic
    fun createOptions(id: Int, paths: Array<String>, output: String): Options {
        val name = NAMES.getOrElse(id) { NAMES[0] }
        val bars = name.startsWith("bars") || name.startsWith("slidingBars")
        val directed = listOf("cover", "push", "slidingBars", "stack", "wipe").any { name.startsWith(it) }
        val direction = if (!directed) 0 else if (name.endsWith("Vertical")) 2 else 1
        return Options(name, true, true, true, bars, direction)
    }

    /** The stills one after another, each pair joined by the given xfade transition. */
    private fun build(paths: Array<String>, output: String, transition: String): CommandData {
        // A middle still is on screen through the transition in, its own time and the transition out.
        val clipLength = StringFormats.addDurationAndMultiply(IMAGE_DURATION, 1) + TRANSITION_DURATION
        val command = StringBuilder("-y")
        val graph = StringBuilder()
        paths.forEachIndexed { i, path ->
            command.append(" -loop 1 -t ").append(clipLength).append(" -i '").append(StringFormats.escapeQuotes(path)).append('\'')
            graph.append("[$i:v]").append(fitToScreen()).append(",setsar=1,fps=$FPS,format=yuv420p[v$i];")
        }
        var last = "v0"
        for (i in 1 until paths.size) {
            graph.append("[$last][v$i]xfade=transition=$transition:duration=$TRANSITION_DURATION:offset=${StringFormats.subtractDuration(StringFormats.addDurationAndMultiply(IMAGE_DURATION, i))}[x$i];")
            last = "x$i"
        }
        val total = paths.size * IMAGE_DURATION + (paths.size - 1) * TRANSITION_DURATION
        command.append(" -filter_complex \"").append(graph.removeSuffix(";")).append("\" -map \"[$last]\"")
            .append(" -c:v libx264 -preset ultrafast -pix_fmt yuv420p -t $total '").append(StringFormats.escapeQuotes(output)).append('\'')
        return CommandData(command.toString(), total)
    }

    /** Scales one still to WIDTH x HEIGHT the way SCREEN_MODE says. */
    private fun fitToScreen(): String = when (SCREEN_MODE) {
        1 -> "scale=$WIDTH:$HEIGHT:force_original_aspect_ratio=decrease,pad=$WIDTH:$HEIGHT:(ow-iw)/2:(oh-ih)/2:color=$BACKGROUND_COLOR"
        3 -> "scale=$WIDTH:$HEIGHT"
        4 -> "split[bg][fg];[bg]scale=$WIDTH:$HEIGHT,boxblur=20[blur];[fg]scale=$WIDTH:$HEIGHT:force_original_aspect_ratio=decrease[fit];" +
                "[blur][fit]overlay=(W-w)/2:(H-h)/2"
        else -> "scale=$WIDTH:$HEIGHT:force_original_aspect_ratio=increase,crop=$WIDTH:$HEIGHT"
    }

    /** A transition drawn by an expression of the pixel (X, Y) and the progress P, from 1 to 0. */
    private fun custom(expression: String) = "custom:expr='$expression'"

    /** The pixel of the first (a) or second (b) still at (x, y), on the plane being drawn. */
    private fun pixel(still: Char, x: String, y: String) =
        "if(eq(PLANE,0),${still}0($x,$y),if(eq(PLANE,1),${still}1($x,$y),if(eq(PLANE,2),${still}2($x,$y),${still}3($x,$y))))"

    private fun towards(first: String, second: String) = if (DIRECTION == 2) second else first

    @JvmStatic fun fadeInOne(paths: Array<String>, output: String) = build(paths, output, "fade")
    @JvmStatic fun fadeInTwo(paths: Array<String>, output: String) = build(paths, output, "fadeblack")
    @JvmStatic fun wipeInHorizontal(paths: Array<String>, output: String) = build(paths, output, towards("wipeleft", "wiperight"))
    @JvmStatic fun wipeInVertical(paths: Array<String>, output: String) = build(paths, output, towards("wipeup", "wipedown"))
    @JvmStatic fun wipeOutHorizontal(paths: Array<String>, output: String) = build(paths, output, towards("smoothleft", "smoothright"))
    @JvmStatic fun wipeOutVertical(paths: Array<String>, output: String) = build(paths, output, towards("smoothup", "smoothdown"))
    @JvmStatic fun pushHorizontal(paths: Array<String>, output: String) = build(paths, output, towards("slideleft", "slideright"))
    @JvmStatic fun pushVertical(paths: Array<String>, output: String) = build(paths, output, towards("slideup", "slidedown"))
    @JvmStatic fun pushBoxHorizontal(paths: Array<String>, output: String) = build(paths, output, towards("hlslice", "hrslice"))
    @JvmStatic fun pushBoxVertical(paths: Array<String>, output: String) = build(paths, output, towards("vuslice", "vdslice"))
    @JvmStatic fun clock(paths: Array<String>, output: String) = build(paths, output, "radial")
    @JvmStatic fun boxInHorizontal(paths: Array<String>, output: String) = build(paths, output, "horzclose")
    @JvmStatic fun boxInVertical(paths: Array<String>, output: String) = build(paths, output, "vertclose")
    @JvmStatic fun collapseCircular(paths: Array<String>, output: String) = build(paths, output, "circleclose")
    @JvmStatic fun collapseHorizontal(paths: Array<String>, output: String) = build(paths, output, "squeezeh")
    @JvmStatic fun collapseVertical(paths: Array<String>, output: String) = build(paths, output, "squeezev")
    @JvmStatic fun expandCircular(paths: Array<String>, output: String) = build(paths, output, "circleopen")
    @JvmStatic fun expandHorizontal(paths: Array<String>, output: String) = build(paths, output, "horzopen")
    @JvmStatic fun expandVertical(paths: Array<String>, output: String) = build(paths, output, "vertopen")
    @JvmStatic fun defaultTransition(paths: Array<String>, output: String) = build(paths, output, "fade")

    /** Blinds: BAR_COUNT horizontal bars, each opening from its top. */
    @JvmStatic fun barsHorizontalOne(paths: Array<String>, output: String) =
        build(paths, output, custom("if(lt(mod(Y,H/$BAR_COUNT),H/$BAR_COUNT*(1-P)),B,A)"))

    /** BAR_COUNT horizontal bars wiping in from the left and the right in turn. */
    @JvmStatic fun barsHorizontalTwo(paths: Array<String>, output: String) =
        build(paths, output, custom("if(eq(mod(floor(Y*$BAR_COUNT/H),2),0),if(lt(X,W*(1-P)),B,A),if(gt(X,W*P),B,A))"))

    /** Blinds: BAR_COUNT vertical bars, each opening from its left. */
    @JvmStatic fun barsVerticalOne(paths: Array<String>, output: String) =
        build(paths, output, custom("if(lt(mod(X,W/$BAR_COUNT),W/$BAR_COUNT*(1-P)),B,A)"))

    /** BAR_COUNT vertical bars wiping in from the top and the bottom in turn. */
    @JvmStatic fun barsVerticalTwo(paths: Array<String>, output: String) =
        build(paths, output, custom("if(eq(mod(floor(X*$BAR_COUNT/W),2),0),if(lt(Y,H*(1-P)),B,A),if(gt(Y,H*P),B,A))"))

    /** BAR_COUNT horizontal bars sliding in one after another. */
    @JvmStatic fun slidingBarsHorizontal(paths: Array<String>, output: String): CommandData {
        val done = "clip((1-P)*2-floor(Y*$BAR_COUNT/H)/$BAR_COUNT,0,1)"
        return build(paths, output, custom(towards("if(gt(X,W*(1-$done)),B,A)", "if(lt(X,W*$done),B,A)")))
    }

    /** BAR_COUNT vertical bars sliding in one after another. */
    @JvmStatic fun slidingBarsVertical(paths: Array<String>, output: String): CommandData {
        val done = "clip((1-P)*2-floor(X*$BAR_COUNT/W)/$BAR_COUNT,0,1)"
        return build(paths, output, custom(towards("if(gt(Y,H*(1-$done)),B,A)", "if(lt(Y,H*$done),B,A)")))
    }

    /** An 8x6 board whose squares turn over in two waves. */
    @JvmStatic fun checkerBoard(paths: Array<String>, output: String) = build(paths, output,
        custom("A+(B-A)*clip((1-P)*2-mod(floor(X*8/W)+floor(Y*6/H),2),0,1)"))

    /** The next still slides in over the current one. */
    @JvmStatic fun coverHorizontal(paths: Array<String>, output: String) = build(paths, output, custom(towards(
        "if(gte(X,W*P),${pixel('b', "X-W*P", "Y")},A)", "if(lt(X,W*(1-P)),${pixel('b', "X+W*P", "Y")},A)")))

    @JvmStatic fun coverVertical(paths: Array<String>, output: String) = build(paths, output, custom(towards(
        "if(gte(Y,H*P),${pixel('b', "X", "Y-H*P")},A)", "if(lt(Y,H*(1-P)),${pixel('b', "X", "Y+H*P")},A)")))

    /** The current still slides away, uncovering the next one beneath. */
    @JvmStatic fun stackHorizontal(paths: Array<String>, output: String) = build(paths, output, custom(towards(
        "if(lt(X,W*P),${pixel('a', "X+W*(1-P)", "Y")},B)", "if(gte(X,W*(1-P)),${pixel('a', "X-W*(1-P)", "Y")},B)")))

    @JvmStatic fun stackVertical(paths: Array<String>, output: String) = build(paths, output, custom(towards(
        "if(lt(Y,H*P),${pixel('a', "X", "Y+H*(1-P)")},B)", "if(gte(Y,H*(1-P)),${pixel('a', "X", "Y-H*(1-P)")},B)")))

    /** The current still shrinks to the centre, uncovering the next one. */
    @JvmStatic fun collapseBoth(paths: Array<String>, output: String) = build(paths, output, custom(
        "if(lt(abs(X-W/2),W/2*P)*lt(abs(Y-H/2),H/2*P),${pixel('a', "W/2+(X-W/2)/P", "H/2+(Y-H/2)/P")},B)"))

    /** The next still grows from the centre. */
    @JvmStatic fun expandBoth(paths: Array<String>, output: String) = build(paths, output, custom(
        "if(lt(abs(X-W/2),W/2*(1-P))*lt(abs(Y-H/2),H/2*(1-P)),${pixel('b', "W/2+(X-W/2)/(1-P)", "H/2+(Y-H/2)/(1-P)")},A)"))

    /** (X, Y) turned by the angle about the centre; the expressions keep no state, as slices run in parallel. */
    private fun turnedX(angle: String) = "((X-W/2)*cos($angle)+(Y-H/2)*sin($angle)+W/2)"
    private fun turnedY(angle: String) = "((Y-H/2)*cos($angle)-(X-W/2)*sin($angle)+H/2)"
    private fun inside(x: String, y: String) = "between($x,0,W-1)*between($y,0,H-1)"

    /** The next still turns a quarter turn into place over the current one. */
    @JvmStatic fun rotateOne(paths: Array<String>, output: String): CommandData {
        val x = turnedX("P*PI/2")
        val y = turnedY("P*PI/2")
        return build(paths, output, custom("if(${inside(x, y)},${pixel('b', x, y)},A)"))
    }

    /** The current still spins half a turn while the next one blends in over it. */
    @JvmStatic fun spinBlurRotation(paths: Array<String>, output: String): CommandData {
        val x = turnedX("(1-P)*PI")
        val y = turnedY("(1-P)*PI")
        return build(paths, output, custom("if(${inside(x, y)},${pixel('a', x, y)},if(eq(PLANE,0),16,128))*P+B*(1-P)"))
    }
}
