/*
 * Turns an ordered list of image paths into a video built with one chosen transition. onCreate
 * reads the paths and the transition number from the intent and builds the options for that
 * transition. It uses them to show only the setting rows that transition uses, and it puts the
 * paths in a vertical list. On convert, executeCommand rebuilds the output path and the options
 * from the current screen, then copies the spinner choices into static fields of
 * TransitionCommands. After that it asks TransitionCommands for the command that matches the
 * option name. It hands that command to ProgressActivity through a static field and starts that
 * screen.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.storage.AppDirectories
import com.ixvoro.videoconverter.videoeditor.R
import com.ixvoro.videoconverter.videoeditor.TransitionCommands
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity
import com.ixvoro.videoconverter.videoeditor.adapter.SortingItemAdapter
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView

import java.text.SimpleDateFormat
import java.util.Date

class ImagesToVideoActivity : BaseActivity() {

    /**
     * Full output file path ending in ".mp4". It is set in onCreate and rebuilt from the file name
     * field in executeCommand.
     */
    lateinit var outputfolder: String
    /**
     * Built in onCreate only when the "videopath" extra is present. executeCommand always builds
     * it again before reading it, so its flags match the list as it is at convert time.
     */
    lateinit var options: TransitionCommands.Options

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_images_to_video)

        val layoutBannerAds: RelativeLayout = findViewById(R.id.ad_parent_dialog)
        setupAdLayout(layoutBannerAds)
        val bannerAdView: BannerAdViewView = findViewById(R.id.bannerad)
        bannerAdView.loadAd("YOUR_BANNER_AD_UNIT_ID")

        // The back arrow is made visible here, and tapping it runs the normal back handling.
        val imageView_back: ImageView = findViewById(R.id.imageView_back)
        imageView_back.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imageView_back).setOnClickListener {
            onBackPressed()
        }
        val textview_toolbar_title: TextView = findViewById(R.id.textview_toolbar_title)
        // The toolbar shows the "title" extra. executeCommand later reads this text back from the
        // view and forwards it to ProgressActivity.
        textview_toolbar_title.text = intent.getStringExtra("title")

        val editText_filename: EditText = findViewById(R.id.editText_filename)
        // Sets a time-stamped default name. onResume sets it again, so the name seen after launch
        // comes from whichever call ran last.
        editText_filename.setText(getfielname())
        // The trailing slash is added here because the file name is appended directly with no
        // separator.
        val folder = AppDirectories.imageToVideoDir.path + "/"
        // Example: a folder of "/x/" and a name of "Merge_A" give "/x/Merge_A.mp4". executeCommand
        // reads the field again, so the name typed before convert is the one used.
        outputfolder = folder + editText_filename.text.toString() + ".mp4"


        // The whole options and list setup depends on this extra. Without it the setting rows keep
        // the visibility set in the layout, and the list gets no adapter in this method.
        val inputPathList: Array<String>? = intent.getStringArrayExtra("videopath")
        if (inputPathList != null) {
            // A missing "transition" extra falls back to 1. executeCommand uses the same key and
            // the same fallback, so both calls pick the same transition.
            val transitionType = intent.getIntExtra("transition", 1)
            options = TransitionCommands.createOptions(transitionType, inputPathList, outputfolder)

            // Each setting row is shown only when the options flag for it is true, so the user
            // sees only the settings the chosen transition reads.
            findViewById<LinearLayout>(R.id.transitionduration).visibility =
                if (options.transitionDuration) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.imageduration).visibility =
                if (options.imageDuration) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.screenmode).visibility =
                if (options.screenMode) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.barcound).visibility =
                if (options.barCount) View.VISIBLE else View.GONE
            // Direction 0 hides the whole direction row. Any other value shows it, and only 1 and
            // 2 then choose which of the two spinners is visible.
            findViewById<LinearLayout>(R.id.direction).visibility =
                if (options.direction == 0) View.GONE else View.VISIBLE
            // With 1 only the horizontal spinner shows, and with 2 only the vertical one. For
            // other non-zero values both spinners keep their layout visibility.
            if (options.direction == 1) {
                findViewById<Spinner>(R.id.spinner_horizontaldirection).visibility =
                    View.VISIBLE
                findViewById<Spinner>(R.id.spinner_verticaldirection).visibility =
                    View.GONE
            } else if (options.direction == 2) {
                findViewById<Spinner>(R.id.spinner_horizontaldirection).visibility =
                    View.GONE
                findViewById<Spinner>(R.id.spinner_verticaldirection).visibility =
                    View.VISIBLE
            }

            // The array is copied into an ArrayList because the adapter takes a list.
            // executeCommand reads the paths back from the adapter, not from the intent.
            val imagePaths = ArrayList<String>()
            inputPathList.toCollection(imagePaths)

            val itemAdapter = SortingItemAdapter(imagePaths)
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.recyclerView_videolist).apply {
                setLayoutManager(layoutManager)
                adapter = itemAdapter
            }
            // The progress overlay is hidden only after the list has been filled, and only on this
            // path.
            findViewById<FrameLayout>(R.id.lytProgressBar).visibility = View.GONE
        }

        val textView_convert: TextView = findViewById(R.id.textView_convert)
        // Everything the conversion needs is read at the moment of the tap. Edits to the name, the
        // order or the spinners before this point are all picked up.
        textView_convert.setOnClickListener {
            executeCommand()
        }
    }

    private fun executeCommand() {
        // Uses the same folder and ".mp4" rule as onCreate, but with the current text of the name
        // field.
        outputfolder = AppDirectories.imageToVideoDir.path + "/" + findViewById<EditText>(R.id.editText_filename).text.toString() + ".mp4"
        val transitionType = intent.getIntExtra("transition", 1)
        // The options are rebuilt from the adapter's current paths, so the flags and name below
        // match the list as it is now.
        options = TransitionCommands.createOptions(
            transitionType,
            (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
            outputfolder
        )

        if (options.transitionDuration) {
            val duration = findViewById<Spinner>(R.id.spinner_transitionduration)

            // Spinner positions 0 to 4 map to 1 to 5, so position 3 gives 4. Any other position
            // gives 2, including -1 when nothing is selected.
            TransitionCommands.TRANSITION_DURATION = when(duration.selectedItemPosition){
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 2
            }
        }
        if (options.imageDuration) {
            val duration = findViewById<Spinner>(R.id.spinner_imageduration)

            // Uses the same mapping as the transition duration: positions 0 to 4 give 1 to 5, and
            // anything else gives 2.
            TransitionCommands.IMAGE_DURATION = when(duration.selectedItemPosition){
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 2
            }
        }
        if (options.screenMode) {
            val mode = findViewById<Spinner>(R.id.spinner_screenmode)

            // Only four positions are mapped here: 0 to 3 give 1 to 4. Any other position falls
            // back to 2.
            TransitionCommands.SCREEN_MODE = when(mode.selectedItemPosition){
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                else -> 2
            }
        }
        if (options.barCount) {
            val count = findViewById<Spinner>(R.id.spinner_batcount)

            // The mapping is not linear. Positions 0 to 7 give 2, 3, 4, 5, 6, 8, 10 and 12, so
            // position 5 gives 8 bars. Anything else gives 2.
            TransitionCommands.BAR_COUNT = when(count.selectedItemPosition){
                0 -> 2
                1 -> 3
                2 -> 4
                3 -> 5
                4 -> 6
                5 -> 8
                6 -> 10
                7 -> 12
                else -> 2
            }
        }
        // Both spinners follow the same rule: position 0 stores 1, and any other position stores
        // 2. Which spinner is read depends on options.direction, the same value that chose which
        // spinner onCreate showed.
        if (options.direction == 1) {
            val dir = findViewById<Spinner>(R.id.spinner_horizontaldirection)
            TransitionCommands.DIRECTION = if (dir.selectedItemPosition != 0) 2 else 1
        } else if (options.direction == 2) {
            val dir = findViewById<Spinner>(R.id.spinner_verticaldirection)
            TransitionCommands.DIRECTION = if (dir.selectedItemPosition != 0) 2 else 1
        }

        // All the static settings above are assigned before this branch calls a builder. Each
        // builder gets the adapter's current paths and the output path. A name not listed here
        // goes to defaultTransition, so the command is always built.
        val commandData = when (options.name) {
            "fadeInOne" -> {
                TransitionCommands.fadeInOne(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "fadeInTwo" -> {
                TransitionCommands.fadeInTwo(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "wipeInHorizontal" -> {
                TransitionCommands.wipeInHorizontal(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "wipeOutHorizontal" -> {
                TransitionCommands.wipeOutHorizontal(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "wipeOutVertical" -> {
                TransitionCommands.wipeOutVertical(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "wipeInVertical" -> {
                TransitionCommands.wipeInVertical(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "pushHorizontal" -> {
                TransitionCommands.pushHorizontal(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "pushVertical" -> {
                TransitionCommands.pushVertical(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "pushBoxVertical" -> {
                TransitionCommands.pushBoxVertical(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "pushBoxHorizontal" -> {
                TransitionCommands.pushBoxHorizontal(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "coverHorizontal" -> {
                TransitionCommands.coverHorizontal(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "coverVertical" -> {
                TransitionCommands.coverVertical(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "slidingBarsHorizontal" -> {
                TransitionCommands.slidingBarsHorizontal(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "slidingBarsVertical" -> {
                TransitionCommands.slidingBarsVertical(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "barsVerticalOne" -> {
                TransitionCommands.barsVerticalOne(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "barsVerticalTwo" -> {
                TransitionCommands.barsVerticalTwo(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "barsHorizontalOne" -> {
                TransitionCommands.barsHorizontalOne(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "barsHorizontalTwo" -> {
                TransitionCommands.barsHorizontalTwo(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "checkerBoard" -> {
                TransitionCommands.checkerBoard(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "clock" -> {
                TransitionCommands.clock(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "boxInHorizontal" -> {
                TransitionCommands.boxInHorizontal(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "boxInVertical" -> {
                TransitionCommands.boxInVertical(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "collapseBoth" -> {
                TransitionCommands.collapseBoth(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "collapseVertical" -> {
                TransitionCommands.collapseVertical(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "collapseHorizontal" -> {
                TransitionCommands.collapseHorizontal(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "collapseCircular" -> {
                TransitionCommands.collapseCircular(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "expandBoth" -> {
                TransitionCommands.expandBoth(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "expandVertical" -> {
                TransitionCommands.expandVertical(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "rotateOne" -> {
                TransitionCommands.rotateOne(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "expandHorizontal" -> {
                TransitionCommands.expandHorizontal(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "expandCircular" -> {
                TransitionCommands.expandCircular(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "stackHorizontal" -> {
                TransitionCommands.stackHorizontal(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "stackVertical" -> {
                TransitionCommands.stackVertical(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            "spinBlurRotation" -> {
                TransitionCommands.spinBlurRotation(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
            else -> {
                TransitionCommands.defaultTransition(
                    (findViewById<RecyclerView>(R.id.recyclerView_videolist).adapter as SortingItemAdapter).getImagePaths(),
                    outputfolder
                )
            }
        }
        // The command goes to ProgressActivity through a static field rather than an intent extra.
        // It stays set until something assigns it again.
        ProgressActivity.defaultCommand = commandData.command
        Log.d("MyMessage", "COMMAND : " + commandData.command)
        // The logged value is in milliseconds, the same unit as the "videolength" extra below.
        Log.d("MyMessage", "DURATION : " + commandData.TOTAL_DURATION * 1000)

        // ProgressActivity gets the toolbar title, the output path and the length. The output path
        // is the one built at the top of this method, so it matches the path passed to the
        // builder.
        val mIntent = Intent(this@ImagesToVideoActivity, ProgressActivity::class.java).apply {
            putExtra(
                "title",
                findViewById<TextView>(R.id.textview_toolbar_title).text.toString()
            )
            putExtra("outputpath", outputfolder)
            // The total duration is in seconds; "videolength" is read in milliseconds.
            putExtra("videolength", commandData.TOTAL_DURATION * 1000L)
        }
        // The screen is started through BaseActivity's openActivity rather than by calling
        // startActivity directly here.
        openActivity(mIntent)
    }

    /**
     * The name is "Merge_" followed by the date and time to the second, in the pattern
     * yyMMdd_HHmmss. Two calls within the same second return the same name.
     */
    fun getfielname(): String {
        @SuppressLint("SimpleDateFormat") val simpleDateFormat =
            SimpleDateFormat("yyMMdd_HHmmss")
        val date = Date()
        return "Merge_" + simpleDateFormat.format(date)
    }

    override fun onResume() {
        // Resets the name field every time the screen returns to the foreground, replacing any
        // name the user typed. convert reads the field, so the output follows the new name.
        findViewById<EditText>(R.id.editText_filename).setText(getfielname())
        // The default name is set before the base onResume runs.
        super.onResume()
    }

}
