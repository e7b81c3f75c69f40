package app.util.text;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.gms.ads.AdsEntry;
import app.gms.util.GmsUtils;
import app.reflect.PropertyRef;
import app.reflect.impl.types.TypeChecks;
import app.reflect.impl.types.model.TypeModel;
import app.ui.output.OutputFragment;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.ixvoro.videoconverter.videoeditor.TransitionCommands;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;

import org.xmlpull.v1.XmlPullParser;

public class StringFormats {

    /**
     * Moves value from one base to another. Example: value 5, base 2, factor 3, replacement 10
     * gives (5 - 2) * 3 + 10 = 19.
     */
    public static float scaleAndOffset(
                float value, float base, float factor, float baseReplacement) {
            return ((value - base) * factor) + baseReplacement;
    }

    /**
     * Gives a path or name as it must stand between the single quotes of an FFmpeg command: each
     * ' closes the quote, stands alone in double quotes and opens it again, so the command's split
     * gives the value back whole. "Bob's.mp4" becomes "Bob'"'"'s.mp4".
     */
    public static String escapeQuotes(String value) {
        return value.replace("'", "'\"'\"'");
    }

    /**
     * Metadata text goes through NullChecks with expected as the message before parsing; text that
     * is not numeric makes Float.parseFloat throw NumberFormatException.
     */
    public static float extractFloatMetadata(MediaMetadataRetriever retriever, int key, String expected) {
        String s = retriever.extractMetadata(key);
        Intrinsics.checkNotNull(s, expected);
        return Float.parseFloat(s);
    }


    /**
     * The result is negative when factor is shorter than TRANSITION_DURATION.
     */
    public static int subtractDuration(int factor){
        int tempDuration = factor - TransitionCommands.TRANSITION_DURATION;
        int fps = TransitionCommands.FPS;
        return tempDuration;
    }

    /**
     * The int product wraps silently on overflow.
     */
    public static int addDurationAndMultiply(int factor, int i) {
        int duration = factor + TransitionCommands.TRANSITION_DURATION;
        return duration * i;
    }



    /**
     * Executes the scalar+add patterns
     */
    public static int scaleDivideAndOffset(int factorA, int factorB, int divisor, int addend) {
        int scaledValue = factorA * factorB / divisor;
        return scaledValue + addend;
    }

    /**
     * Appends the sum of two values followed by the given values to a StringBuilder and returns the sum
     */
    public static int appendSum(int a, int b, StringBuilder builder, String suffix1, int suffix2, String suffix3) {
        int sum = a + b;
        builder.append(sum).append(suffix1).append(suffix2).append(suffix3);
        return sum;
    }

    /**
     * Appends the given values and the sum of the last two to a StringBuilder and returns the sum
     */
    public static int appendSumOfPair(StringBuilder builder, String prefix1, String separator1, int value1, String separator2, int value2, int interval) {
        int sum = value2 + interval;
        builder.append(prefix1).append(separator1).append(value1).append(separator2).append(sum);
        return sum;
    }

    /**
     * Logs the message and error and returns a new RemoteException
     */
    public static RemoteException wrapAsRemoteException(String s, Throwable e1) {
        GmsUtils.logError(s, e1);
        return new RemoteException();
    }

    /**
     * The instance added to the list is container; the one returned is a new, separate instance.
     */
    public static OutputFragment addToListAndCreate(ArrayList list, OutputFragment container) {
        list.add(container);
        return new OutputFragment();
    }

    /**
     * The binder is read before the parcel is recycled; callers must not touch the parcel after
     * this returns.
     */
    public static IObjectWrapper readBinderInterface(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        parcel.recycle();
        return wrapper;
    }

    /**
     * Neither argument is modified; the result is built from a builder seeded with t1 into which
     * other is merged.
     */
    public static ProtoBuf.Type mergeWithBuilder(ProtoBuf.Type t1, ProtoBuf.Type other) {
        ProtoBuf.Type.Builder builder = ProtoBuf.Type.newBuilder(t1);
        builder.mergeFrom(other);
        return builder.build();
    }

    /**
     * Appends the sum of two values twice to a StringBuilder
     */
    public static String appendSumTwiceToString
            (int a, int b, StringBuilder stringBuilder, String delimiter, String delimiter2) {
        // Returns the whole builder content, including anything it held before this call.
        int sum1 = a + b;
        stringBuilder.append(sum1).append(delimiter).append(sum1).append(delimiter2);
        return stringBuilder.toString();
    }

    /**
     * Appends an int to a String
     */
    public static String concatWithCapacity(int capacity, String str, int value) {
        return new StringBuilder(capacity).append(str).append(value).toString();
    }

    /**
     * Appends an int and a String to a String
     */
    public static String concatIntStringIntString(int start, String separator, int end, String suffix) {
        // start is the builder's initial capacity, not text, so the output begins with separator.
        // Example: (10, "-", 5, "s") gives "-5s".
        return new StringBuilder(start).append(separator).append(end).append(suffix).toString();
    }

    /**
     * Appends ints and a String to a String
     */
    public static String concatIntStringIntStringInt(int capacity, String str, int value, String str2, int value2) {
        return new StringBuilder(capacity).append(str).append(value).append(str2).append(value2).toString();
    }

    /**
     * Appends a String to a String
     */
    public static String concatStringPair(int capacity, String str, String str1) {
        return new StringBuilder(capacity).append(str).append(str1).toString();
    }

    /**
     * Appends two Strings to a String
     */
    public static String concatStringTriple(int capacity, String str, String str1, String str2) {
        return new StringBuilder(capacity).append(str).append(str1).append(str2).toString();
    }

    /**
     * Appends Strings to a String with a capacity
     */
    public static String concatStringQuad(int capacity, String str, String str1, String str2, String str3) {
        return new StringBuilder(capacity).append(str).append(str1).append(str2).append(str3).toString();
    }

    /**
     * Appends the RecyclerView's exception label to a StringBuilder
     */
    public static String appendExceptionLabel(RecyclerView playerView, StringBuilder stringBuilder) {
        return stringBuilder.append(" " + playerView + ", adapter:" + playerView.getAdapter() + ", layout:" + playerView.getLayoutManager() + ", context:" + playerView.getContext()).toString();
    }

    /**
     * Appends an integer to a String and returns a String
     */
    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Appends a URI to a String and returns a String
     */
    public static String concatUri(String prefix, Uri value) {
        // A null argument becomes the text "null" through string concatenation, here and in the
        // other plus-based helpers.
        return prefix + value;
    }

    /**
     * Appends a fragment to a String and returns a String
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment  + suffix;
    }

    /**
     * Appends two strings together and returns a new string
     */
    public static String concatStrings(String prefix, String value) {
        return prefix + value;
    }

    /**
     * Appends three strings together and returns a new string
     */
    public static String concatThree(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Appends four strings together and returns a new string
     */
    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * Appends an int and a String to a builder and returns its content
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int number, String string1) {
        stringBuilder.append(number)
                .append(string1);
        return stringBuilder.toString();
    }

    /**
     * Appends an int, a String, an int and a String to a builder and returns its content
     */
    public static String appendIntStringIntString(StringBuilder builder, int number1, String string1, int number2, String string2) {
        builder.append(number1)
                .append(string1)
                .append(number2)
                .append(string2);
        return builder.toString();
    }

    /**
     * Appends two strings and two chars into a command format and returns a new string
     */
    public static String appendTransitionSettings(StringBuilder command, String backgroundColor,
                                                  char resolution, String fps, char duration) {
        // Each TransitionCommands constant is followed by the next argument in order; char
        // arguments append as one character, not as a number.
        command.append(TransitionCommands.BACKGROUND_COLOR)
                .append(backgroundColor)
                .append(TransitionCommands.WIDTH)
                .append(resolution)
                .append(TransitionCommands.HEIGHT)
                .append(fps)
                .append(TransitionCommands.FPS)
                .append(duration);
        return command.toString();
    }

    /**
     * Appends two strings and a number to a builder
     */
    public static String appendStringIntString(StringBuilder stringBuilder, String string1, int number, String string2) {
        stringBuilder.append(string1)
                .append(number)
                .append(string2);
        return stringBuilder.toString();
    }

    /**
     * Appends two strings to a builder
     */
    public static String appendTwoStrings(StringBuilder stringBuilder, String string1, String string2) {
        stringBuilder.append(string1)
                .append(string2);
        return stringBuilder.toString();
    }

    /**
     * Appends fps, strings, and a char
     */
    public static String appendFpsStringsChar(StringBuilder command, String width, String height , char duration) {
        command.append(TransitionCommands.FPS)
                .append(width)
                .append(height)
                .append(duration);
        return command.toString();
    }

    /**
     * Appends a parser position to the StringBuilder
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder stringBuilder, String methodName) {
        // The position description and methodName are joined with no separator.
        stringBuilder.append(parser.getPositionDescription())
            .append(methodName);
        return stringBuilder.toString();
    }

    /**
     * Creates a new StringBuilder starting with the given string
     */
    public static StringBuilder newBuilder(String source) {
        return new StringBuilder()
            .append(source);
    }

    /**
     * Creates a new StringBuilder with a string, a character, a number and a string
     */
    public static StringBuilder newBuilderCharInt(String source, char character, int number, String string) {
        return new StringBuilder()
                .append(source)
                .append(character)
                .append(number)
                .append(string);
    }

    /**
     * Creates a new StringBuilder with a string, a character, numbers and a string
     */
    public static StringBuilder newBuilderCharIntInt(String source, char character, int number1, String string, int number2) {
        return new StringBuilder()
                .append(source)
                .append(character)
                .append(number1)
                .append(string)
                .append(number2);
    }

    /**
     * Creates a new StringBuilder with a string, a number and a string
     */
    public static StringBuilder newBuilderIntString(String source, int number, String string) {
        return new StringBuilder()
            .append(source)
            .append(number)
            .append(string);
    }

    /**
     * Appends strings and a type to a new StringBuilder
     */
    public static StringBuilder newBuilderWithSegment(String source, TypeModel mediaSegment, String methodName) {
        return new StringBuilder()
                .append(source)
                .append(mediaSegment)
                .append(methodName);
    }

    public static StringBuilder newBuilderStringIntString(String prefix, String method, int number, String string) {
        return new StringBuilder().append(prefix).append(method).append(number).append(string);
    }

    public static StringBuilder newBuilderStringIntStringInt(String start, String method,
                                                             int number, String string , int param) {
        return new StringBuilder().append(start).append(method).append(number).append(string).append(param);
    }

    /**
     * The view's text is read only after the null check, and both extras go on the caller's
     * intent.
     */
    public static void putTextExtras(TextView view, String msg, Intent intent, String outputTextViewString, String startTimeString, String endTimeString) {
        Intrinsics.checkNotNull(view, msg);
        intent.putExtra(outputTextViewString, view.getText().toString());
        intent.putExtra(startTimeString, endTimeString);
    }

    /**
     * The separator always follows the path, so consecutive calls yield separator-terminated
     * paths.
     */
    public static void appendFilePath(File startTimeText, StringBuilder stringBuilder, char separator) {
        stringBuilder.append(startTimeText.getPath()).append(separator);
    }

    /**
     * Both checks run before the put. maskDetailId is only checked; maskDetail is stored under
     * key2. Re-putting an existing key in a LinkedHashMap keeps its original position.
     */
    public static void putValidated(String msg1, String msg2, AdsEntry maskDetailId, String key, LinkedHashMap map, String key2, AdsEntry maskDetail) {
        Preconditions.checkNotNull(msg1, msg2);
        Preconditions.checkNotNull(maskDetailId, key);
        map.put(key2, maskDetail);
    }

    public static void appendWidthHeight(StringBuilder stringBuilder, char color, String extraTime) {
        stringBuilder.append(TransitionCommands.WIDTH);
        stringBuilder.append(color);
        stringBuilder.append(TransitionCommands.HEIGHT);
        stringBuilder.append(extraTime);
    }

    /**
     * The constant sequence is WIDTH, HEIGHT, WIDTH, WIDTH, HEIGHT, each but the last followed by
     * one argument.
     */
    public static void appendWidthHeightTriple(StringBuilder stringBuilder, char widthChar, String heightChar, String params, char input) {
        stringBuilder.append(TransitionCommands.WIDTH)
                .append(widthChar)
                .append(TransitionCommands.HEIGHT)
                .append(heightChar)
                .append(TransitionCommands.WIDTH)
                .append(params)
                .append(TransitionCommands.WIDTH)
                .append(input)
                .append(TransitionCommands.HEIGHT);
    }

    public static void appendWidthHeightFps(StringBuilder stringBuilder, char widthChar, String heightChar, String params, int input) {
        stringBuilder.append(TransitionCommands.WIDTH)
                .append(widthChar)
                .append(TransitionCommands.HEIGHT)
                .append(heightChar)
                .append(TransitionCommands.FPS)
                .append(params)
                .append(input);
    }

    public static void appendFpsString(StringBuilder stringBuilder, String option) {
        stringBuilder.append(TransitionCommands.FPS)
                .append(option);
    }

    public static void appendMixedPairs(StringBuilder stringBuilder, String methodName, int key, String methodName2, int value) {
        stringBuilder.append(methodName);
        stringBuilder.append(key);
        stringBuilder.append(methodName2);
        stringBuilder.append(value);
    }
    public static void appendHeightWidthMix(StringBuilder stringBuilder, String heightString, String compareString, char widthChar, String startTimeText) {
        stringBuilder.append(heightString)
                .append(TransitionCommands.HEIGHT)
                .append(compareString)
                .append(TransitionCommands.WIDTH)
                .append(widthChar)
                .append(TransitionCommands.HEIGHT)
                .append(startTimeText);
    }
    public static void appendImageDuration(StringBuilder stringBuilder, String initialCommand, String heightString, int activeCylinderCount, String startTimeText) {
        stringBuilder
                .append(initialCommand)
                .append(TransitionCommands.IMAGE_DURATION)
                .append(heightString)
                .append(activeCylinderCount)
                .append(startTimeText);
    }

    /**
     * The last value is computed before appending. Example: 4 * 5 - 3 appends 17. The int
     * arithmetic wraps on overflow.
     */
    public static void appendComputed(StringBuilder stringBuilder, String methodName, String methodName2, int methodCall,
                                      String methodName3, int methodCall5, int input, int methodCall2) {
        stringBuilder
                .append(methodName)
                .append(methodName2)
                .append(methodCall)
                .append(methodName3)
                .append(methodCall5 * input - methodCall2);
    }

    /**
     * Order: startCommand, HEIGHT, heightString, FPS, then time and value with no separator
     * between them.
     */
    public static void appendHeightFpsInt(StringBuilder stringBuilder, String startCommand, String heightString, String time, int value) {
        stringBuilder
                .append(startCommand)
                .append(TransitionCommands.HEIGHT)
                .append(heightString)
                .append(TransitionCommands.FPS)
                .append(time)
                .append(value);
    }

    /**
     * Ends with BACKGROUND_COLOR and no value after it.
     */
    public static void appendSizeStrings(StringBuilder stringBuilder, String widthTag, String heightTag,
                                         String widthType, String heightType) {
        stringBuilder.append(TransitionCommands.WIDTH)
                .append(widthTag)
                .append(TransitionCommands.HEIGHT)
                .append(heightTag)
                .append(TransitionCommands.WIDTH)
                .append(widthType)
                .append(TransitionCommands.HEIGHT)
                .append(heightType)
                .append(TransitionCommands.BACKGROUND_COLOR);
    }

    /**
     * Validity is decided by TypeChecks on the type of the owner's descriptor, not on the accessor
     * itself.
     */
    public static boolean isValidFormat(PropertyRef.Accessor format) {
        return TypeChecks.isValid(format.getOwner().getDescriptor().getType());
    }

    /**
     * Reads a boolean flag and checks that it is not null
     * Parameters: the flag, flags to query, message for the null check
     */
    public static boolean getCheckedBoolean(Flags.BooleanFlagField flag, int i, String s3) {
        Boolean bool = flag.get(i);
        Intrinsics.checkNotNull(bool, s3);
        return bool;
    }

    /**
     * Gets the length of a string plus an int
     */
    public static int lengthPlusInt(String lengthString, int intLength) {
        // A null string counts as the text "null", length 4. Example: ("abc", 2) gives 5 and
        // (null, 2) gives 6.
        return String.valueOf(lengthString).length() + intLength;
    }

    /**
     * Gets the extension of a file path, checking the intermediate values with the given messages
     */
    public static String getFileExtension(String text, String uriMessage, String extensionMessage) {
        // The path is turned into a file URI and the extension is taken from that URI's string
        // form; both steps go through NullChecks with their own messages.
        Uri uri = Uri.fromFile(new File(text));
        Intrinsics.checkNotNull(uri, uriMessage);
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        Intrinsics.checkNotNull(extension, extensionMessage);
        return extension;
    }

    public static StringBuilder newBuilderIntStringIntStringInt(
            int initialCapacity, String prefix, int number1, String str, int number2) {
        return new StringBuilder(initialCapacity).append(prefix).append(number1).append(str).append(number2);
    }

    public static StringBuilder newBuilderFourStrings(int capacity, String one, String two,
                                                      String three, String four) {
        return new StringBuilder(capacity).append(one).append(two).append(three).append(four);
    }

    public static StringBuilder newBuilderTwoStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void appendHeightStrings(StringBuilder stringBuilder, String methodName, String methodName2) {
        stringBuilder.append(methodName)
                .append(TransitionCommands.HEIGHT)
                .append(methodName2);
    }

    /**
     * TRANSITION_DURATION is appended as its value between first and ccShort.
     */
    public static void appendDurationStrings(StringBuilder stringBuilder, String first, String ccShort, int number, String last) {
        stringBuilder.append(first)
                .append(TransitionCommands.TRANSITION_DURATION)
                .append(ccShort)
                .append(number)
                .append(last);
    }

    public static StringBuilder newBuilderThreeStrings(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
