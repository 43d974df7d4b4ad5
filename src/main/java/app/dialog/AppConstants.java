/*
 * Central store of static values shared across the gallery app: mutable session flags, storage
 * paths, editor resource and filter lists, Intent extra keys, request codes and MediaStore query
 * pieces. Every member is static, and the paths and lists are built once when the class is first
 * loaded. Several fields are computed from fields declared above them, so their textual order
 * matters. Getters return the stored list, array or map itself, so every caller shares one
 * instance, and any caller may reassign the public non-final fields. The boolean flags start
 * false, except ready, which starts true.
 */
package app.dialog;

import com.jalsavan.advancesecuregallery.R;

import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.jalsavan.advancesecuregallery.application.BaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;


import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Declared abstract with only static members, so it is used through the class name and cannot be
 * created with new. Loading it runs every static initializer below in textual order.
 */
public abstract class AppConstants {

    /**
     * These flags hold whatever value was last set for the life of the process. The setters below
     * are plain assignments with no checks and no notification of other code.
     */
    private static boolean appLocked;
    private static boolean previewOpened;
    private static boolean galleryRefreshed;
    private static boolean privateFolderOpened;
    private static boolean hideImageMode;
    private static boolean passwordRequired;
    /**
     * Returns 123. The field is declared further down, but its initializer runs during class
     * loading, before any method can be called, and no initializer above it reads it.
     */
    public static final int getStorageRequestCode() {
        return storageRequestCode;
    }

    public static final boolean isAppLocked() {
        return appLocked;
    }

    public static final void setAppLocked(boolean z) {
        appLocked = z;
    }

    public static final boolean isPreviewOpened() {
        return previewOpened;
    }

    public static final void setPreviewOpened(boolean z) {
        previewOpened = z;
    }

    public static final boolean isGalleryRefreshed() {
        return galleryRefreshed;
    }

    public static final void setGalleryRefreshed(boolean z) {
        galleryRefreshed = z;
    }

    public static final boolean isPrivateFolderOpened() {
        return privateFolderOpened;
    }

    public static final void setPrivateFolderOpened(boolean z) {
        privateFolderOpened = z;
    }

    public static final boolean isHideImageMode() {
        return hideImageMode;
    }

    public static final void setHideImageMode(boolean z) {
        hideImageMode = z;
    }

    public static final boolean isPasswordRequired() {
        return passwordRequired;
    }

    public static final void setPasswordRequired(boolean z) {
        passwordRequired = z;
    }
    private static int storageRequestCode = 123;
    /**
     * Holds only a name, with no directory or extension, so the caller decides where the file
     * lives.
     */
    private static String adDataFileName = "adDataFile";


    public static final String getAdDataFileName() {
        return adDataFileName;
    }

    /**
     * Public and non-final, so any caller can reassign it, and the getter then returns the new
     * value.
     */
    public static String launchedFromNotificationKey = "launchedFromNotification";

    public static final String getLaunchedFromNotificationKey() {
        return launchedFromNotificationKey;
    }
    private static boolean privateModeOn;

    public static final boolean isPrivateModeOn() {
        return privateModeOn;
    }

    public static final void setPrivateModeOn(boolean z) {
        privateModeOn = z;
    }
    private static String externalStoragePath = String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath());

    /**
     * Concatenating the DCIM File with a string uses the File's path. This runs once at class
     * load, so reassigning this public field later does not update securePhotosPathPrefix,
     * imagesDirectory or tempDirectory, which copied its value during initialization.
     */
    public static String securePhotosDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Advance Gallery Secure Photos";

    public static final String getSecurePhotosDirectory() {
        return securePhotosDirectory;
    }

    /**
     * DIRECTORY_SCREENSHOTS exists only from API 29 (Q), so the Screenshots folder is added only
     * there, giving five paths instead of four. The first four paths are in the same order in both
     * branches, so indexes 0 to 3 mean the same folder on every version. Kotlin's listOf over
     * varargs returns a fixed-size list, so callers cannot add or remove entries.
     */
    public static List<String> storageDirectories = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
            CollectionsKt.listOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_SCREENSHOTS).getPath()
            ) :
            CollectionsKt.listOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath()
            );

    public static final List<String> getStorageDirectories() {
        return storageDirectories;
    }

    // Public Directory for Pictures
    private static String picturesDirectory = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

    /**
     * Returns the same folder as entry 1 of storageDirectories, since String.valueOf on a File
     * gives its path.
     */
    public static final String getPicturesDirectory() {
        return picturesDirectory;
    }

    // Private Directory for Files
    private static String appFilesDirectory = BaseApplication.Companion.getInstance().getExternalFilesDirs(null)[0].getAbsolutePath() + File.separator+"Advance Gallery Secure Photos";
    /**
     * Matches the last path segment of both securePhotosDirectory and the private
     * appFilesDirectory above. appFilesDirectory calls BaseApplication.Companion.getInstance()
     * during class loading, so that call must return a usable context before any member of this
     * class is first accessed.
     */
    private static String secureFolderName = "Advance Gallery Secure Photos";


    public static final String getSecureFolderName() {
        return secureFolderName;
    }
    // Secure Photos Directory in DCIM
    private static String securePhotosPathPrefix = securePhotosDirectory + File.separator;


    /**
     * Ends with a separator, so appending a bare file name gives a path inside the secure folder.
     * For example, prefix + "a.jpg" gives ".../Advance Gallery Secure Photos/a.jpg".
     */
    public static final String getSecurePhotosPathPrefix() {
        return securePhotosPathPrefix;
    }
    // Saved Images Directory in Secure Photos
    public static String imagesDirectory = securePhotosDirectory + File.separator + "Images";
    // Temp Directory in Secure Photos
    public static String tempDirectory = securePhotosDirectory + File.separator + ".temp";

    /**
     * The leading dot in ".temp" marks the folder as hidden under the usual Unix naming rule. The
     * folder sits inside the DCIM secure folder.
     */
    public static final String getTempDirectory() {
        return tempDirectory;
    }
    /**
     * Ten frame names in display order, with img_frame_01 at index 0. mutableListOf returns an
     * ArrayList, and the getter hands out that same list, so one caller's edits are seen by all.
     */
    private static final List<String> frameResourceNames = CollectionsKt.mutableListOf(
            "img_frame_01", "img_frame_02", "img_frame_03", "img_frame_04", "img_frame_05",
            "img_frame_06", "img_frame_07", "img_frame_08", "img_frame_09", "img_frame_10"
    );

    public static final List<String> getFrameResourceNames() {
        return frameResourceNames;
    }
    /**
     * Index 0 holds the "ic_none" entry, so pattern N sits at index N (for example, img_pattern_03
     * at index 3), and the list holds eleven items in all.
     */
    private static final List<String> patternResourceNames = CollectionsKt.mutableListOf(
            "ic_none", "img_pattern_01", "img_pattern_02", "img_pattern_03", "img_pattern_04",
            "img_pattern_05", "img_pattern_06", "img_pattern_07", "img_pattern_08", "img_pattern_09",
            "img_pattern_10"
    );

    public static final List<String> getPatternResourceNames() {
        return patternResourceNames;
    }
    /**
     * Four tool icon names, in the order crop, filter, text, adjust. The getter hands out the
     * mutable list itself, so one caller's change alters it for every caller.
     */
    private static final List<String> editToolIconNames = CollectionsKt.mutableListOf(
            "ic_crop", "ic_filter", "ic_text", "ic_adjust"
    );

    public static final List<String> getEditToolIconNames() {
        return editToolIconNames;
    }

    /**
     * Ten labels. Index 0, "Custom", has no colon, while the other nine have the form A:B, so code
     * that reads a ratio out of a label must handle index 0 separately. The getter returns the
     * array itself, not a copy.
     */
    private static String[] aspectRatioLabels = {"Custom", "1:1", "4:5", "2:3", "3:2", "3:4", "4:3", "2:1", "9:16", "16:9"};

    public static final String[] getAspectRatioLabels() {
        return aspectRatioLabels;
    }

    /**
     * Twenty entries, each a single filter object created once at class load and returned by
     * reference. A parameter changed on one of them through its setters is therefore seen by every
     * later user of that position. Index 0 is the plain pass-through GPUImageFilter. The vignette
     * is centered at (0.5, 0.5) in black, with start 0.3 and end 0.75.
     */
    private static List<GPUImageFilter> gpuImageFilters = CollectionsKt.mutableListOf(

            // Filters (1 to 20)
            new GPUImageFilter(),                    // Original
            new GPUImageHueFilter(),                 // Hue
            new GPUImageContrastFilter(1.5f),        // Contrast
            new GPUImageGammaFilter(1.8f),           // Gamma
            new GPUImageBrightnessFilter(0.2f),      // Brightness
            new GPUImageSepiaToneFilter(),           // Sepia Tone
            new GPUImageGrayscaleFilter(),           // Grayscale
            new GPUImageSharpenFilter(1.0f),         // Sharpen
            new GPUImagePosterizeFilter(),           // Posterize
            new GPUImageSaturationFilter(),          // Saturation
            new GPUImageMonochromeFilter(),          // Monochrome
            new GPUImageRGBFilter(),                 // RGB
            new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f), // Vignette
            new GPUImageCGAColorspaceFilter(),       // CGA
            new GPUImageSketchFilter(),              // Sketch
            new GPUImageSmoothToonFilter(),          // Smooth Toon
            new GPUImageColorBalanceFilter(),        // Color Balance
            new GPUImageGaussianBlurFilter(),        // Gaussian Blur
            new GPUImageZoomBlurFilter(),            // Zoom Blur
            new GPUImageExposureFilter()             // Exposure

    );

    /**
     * Returns the shared list, so a position in it identifies a filter for every caller.
     */
    public static final List<GPUImageFilter> getGpuImageFilters() {
        return gpuImageFilters;
    }
    private static final List<Integer> filterIconResIds = CollectionsKt.mutableListOf(
            R.color.color01, R.color.color02, R.color.color03, R.color.color04,
            R.color.color05, R.color.color06, R.color.color07, R.color.color08,
            R.color.color09, R.color.color10, R.color.color11, R.color.color12,
            R.color.color13, R.color.color14, R.color.color15, R.color.color16,
            R.color.color17, R.color.color18, R.color.color19, R.color.color20,
            R.color.color21, R.color.color22, R.color.color23
    );

    /**
     * Keyed by four-digit year as a String, from "2001" to "2050", with one title per year. A
     * lookup must pass a String: get("2024") returns "Enchanting Flash", while get(2024) with an
     * Integer, or a year outside the range such as get("1999"), returns null.
     */
    public static final HashMap<String, String> memoryTitleMap = MapsKt.hashMapOf(
            TuplesKt.to("2050", "Cherished Moments"),
            TuplesKt.to("2049", "Timeless Bliss"),
            TuplesKt.to("2048", "Joyful Flashback"),
            TuplesKt.to("2047", "Nostalgic Echo"),
            TuplesKt.to("2046", "Eternal Bond"),
            TuplesKt.to("2045", "Fond Recollection"),
            TuplesKt.to("2044", "Treasured Snap"),
            TuplesKt.to("2043", "Blissful Reminiscence"),
            TuplesKt.to("2042", "Radiant Memories"),
            TuplesKt.to("2041", "Serene Flashback"),
            TuplesKt.to("2040", "Magical Recall"),
            TuplesKt.to("2039", "Dreamy Reflection"),
            TuplesKt.to("2038", "Golden Memory"),
            TuplesKt.to("2037", "Whispered Reminiscence"),
            TuplesKt.to("2036", "Endearing Flash"),
            TuplesKt.to("2035", "Harmony Recalled"),
            TuplesKt.to("2034", "Evergreen Moments"),
            TuplesKt.to("2033", "Sparkling Memory"),
            TuplesKt.to("2032", "Silken Remembrance"),
            TuplesKt.to("2031", "Melodic Echo"),
            TuplesKt.to("2030", "Vintage Bliss"),
            TuplesKt.to("2029", "Luminous Recall"),
            TuplesKt.to("2028", "Cascade of Memories"),
            TuplesKt.to("2027", "Velvet Reminiscence"),
            TuplesKt.to("2026", "Sweet Echoes"),
            TuplesKt.to("2025", "Celestial Moments"),
            TuplesKt.to("2024", "Enchanting Flash"),
            TuplesKt.to("2023", "Ephemeral Bliss"),
            TuplesKt.to("2022", "Misty Memories"),
            TuplesKt.to("2021", "Radiant Echoes"),
            TuplesKt.to("2020", "Velvet Recollection"),
            TuplesKt.to("2019", "Pure Flashback"),
            TuplesKt.to("2018", "Ethereal Reminiscence"),
            TuplesKt.to("2017", "Blissful Gleam"),
            TuplesKt.to("2016", "Sentimental Snap"),
            TuplesKt.to("2015", "Lively Recall"),
            TuplesKt.to("2014", "Mellow Moments"),
            TuplesKt.to("2013", "Gleaming Echo"),
            TuplesKt.to("2012", "Whispered Memories"),
            TuplesKt.to("2011", "Rhapsody of Reminiscence"),
            TuplesKt.to("2010", "Harmony Flashback"),
            TuplesKt.to("2009", "Ethereal Bond"),
            TuplesKt.to("2008", "Luminous Snap"),
            TuplesKt.to("2007", "Serene Recollection"),
            TuplesKt.to("2006", "Celestial Gleam"),
            TuplesKt.to("2005", "Sparkling Echo"),
            TuplesKt.to("2004", "Dreamy Snap"),
            TuplesKt.to("2003", "Gentle Reminiscence"),
            TuplesKt.to("2002", "Enchanting Gleam"),
            TuplesKt.to("2001", "Ethereal Moments")
    );

    /**
     * Returns the raw HashMap type, so callers get unchecked generics. It is the same mutable map
     * as the public field.
     */
    public static final HashMap getMemoryTitleMap() {
        return memoryTitleMap;
    }


    /**
     * Runs parallel to adjustmentIconNames. Both hold seven entries in the same order, so index i
     * gives an adjustment and its icon; for example, index 5 gives "HUE" and "ic_hue". Any
     * reordering must change both arrays together.
     */
    private static final String[] adjustmentLabels = new String[]{
            "SHARPNESS", "CONTRAST", "BRIGHTNESS", "SATURATION", "EXPOSURE", "HUE", "GAUSSIAN_BLUR"
    };

    public static final String[] getAdjustmentLabels() {
        return adjustmentLabels;
    }

    private static final String[] adjustmentIconNames = new String[]{
            "ic_sharpness", "ic_contrast", "ic_brightness",
            "ic_saturation", "ic_exposure", "ic_hue", "ic_gaussian_blur"
    };

    public static final String[] getAdjustmentIconNames() {
        return adjustmentIconNames;
    }
    // Extras
    public static final String extraIsFromGalleryScreen = "IS_FROM_GALLERY_SCREEN";

    public static final String getExtraIsFromGalleryScreen() {
        return extraIsFromGalleryScreen;
    }

    public static final String extraIsFromPreviewScreen = "IS_FROM_PREVIEW_SCREEN";

    public static final String getExtraIsFromPreviewScreen() {
        return extraIsFromPreviewScreen;
    }

    public static final String extraSendAlbumPath = "SEND_ALBUM_PATH";

    public static final String getExtraSendAlbumPath() {
        return extraSendAlbumPath;
    }

    public static final String extraBucketName = "BUCKET_NAME";

    public static final String getExtraBucketName() {
        return extraBucketName;
    }

    public static final String extraIsGalleryClicked = "IS_GALLERY_CLICKED";

    public static final String getExtraIsGalleryClicked() {
        return extraIsGalleryClicked;
    }

    /**
     * Formats a date as a two-digit day, the month's short name, a comma and a four-digit year.
     * The locale is read once when the class loads, so a later locale change is not picked up.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());

    public static final SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    // Request codes
    private static final int pinRequestCode = 121;

    /**
     * Codes 121 to 126 cover the PIN and hide flows. A result handler tells these flows apart by
     * comparing the returned requestCode with these values.
     */
    public static final int getPinRequestCode() {
        return pinRequestCode;
    }

    private static final int confirmPinRequestCode = 122;

    public static final int getConfirmPinRequestCode() {
        return confirmPinRequestCode;
    }

    private static final int setPinRequestCode = 123;

    public static final int getSetPinRequestCode() {
        return setPinRequestCode;
    }


    private static final int forgetPinRequestCode = 124;

    public static final int getForgetPinRequestCode() {
        return forgetPinRequestCode;
    }

    public static final int hideRequestCode = 125;

    public static final int getHideRequestCode() {
        return hideRequestCode;
    }

    private static final int unhideRequestCode = 126;

    public static final int getUnhideRequestCode() {
        return unhideRequestCode;
    }

    // Constants
    private static final String extraDpMakerScreenFlag = "DPMAKER_SCREEN_FLAG";

    public static final String getExtraDpMakerScreenFlag() {
        return extraDpMakerScreenFlag;
    }

    public static final String extraDpMakerImagePath = "IMAGEPATH_DPMAKER";

    public static final String getExtraDpMakerImagePath() {
        return extraDpMakerImagePath;
    }

    public static final String extraPreviewImageId = "IMAGEID_PREVIEW";

    public static final String getExtraPreviewImageId() {
        return extraPreviewImageId;
    }

    /**
     * Holds the same string as extraPreviewImageId, so a value put under either key is read back
     * under the other.
     */
    public static final String extraPreviewImageIdKey = "IMAGEID_PREVIEW";

    public static final String getExtraPreviewImageIdKey() {
        return extraPreviewImageIdKey;
    }

    public static final String extraVideoFlag = "VIDEO_FLAG";

    public static final String getExtraVideoFlag() {
        return extraVideoFlag;
    }

    public static final String extraImagePreviewPosition = "IMAGE_PREVIEW_POSITION";

    public static final String getExtraImagePreviewPosition() {
        return extraImagePreviewPosition;
    }

    private static final String extraEditScreenImagePath = "IMAGEPATH_EDITSCREEN";

    public static final String getExtraEditScreenImagePath() {
        return extraEditScreenImagePath;
    }

    private static final String extraImageModelPass = "IMAGE_MODEL_PASS";

    /**
     * Built from appFilesDirectory, which is initialized earlier in textual order. If
     * appFilesDirectory were declared below this line, the concatenation would read null and
     * produce "null/hidden_files". Unlike the DCIM folders, this directory lies under the app's
     * own external files directory.
     */
    public static final String hiddenFilesDirectory = appFilesDirectory + "/hidden_files"; // Directory for Hidden Files

    public static final String getHiddenFilesDirectory() {
        return hiddenFilesDirectory;
    }

    /**
     * Sibling of hidden_files under the same app folder. Both are plain strings, so nothing here
     * creates the directories.
     */
    public static final String deletedFilesDirectory = appFilesDirectory + "/deleted_files"; // Directory for Deleted Files

    public static final String getDeletedFilesDirectory() {
        return deletedFilesDirectory;
    }

    private static final String extraIsConfirmPin = "IS_CONFIRM_PIN";

    public static final String getExtraIsConfirmPin() {
        return extraIsConfirmPin;
    }

    private static final String extraEnteredPassword = "ENTERED_PASSWORD";

    public static final String getExtraEnteredPassword() {
        return extraEnteredPassword;
    }

    private static final String extraIsForgetPassword = "IS_FORGET_PASSWORD";

    public static final String getExtraIsForgetPassword() {
        return extraIsForgetPassword;
    }

    private static final String extraIsForSetNewPassword = "IS_FOR_SET_NEW_PASSWORD";

    public static final String getExtraIsForSetNewPassword() {
        return extraIsForSetNewPassword;
    }

    /**
     * Seven bare font file names, with no directory, so the caller must supply the location they
     * are loaded from. roboto_regular comes first.
     */
    private static final String[] fontFileNames = new String[]{
            "roboto_regular.ttf", "nunito_sans_regular.ttf", "playfair_display_regular.ttf",
            "chakra_petch_regular.ttf", "source_code_pro_regular.ttf", "mali_regular.ttf",
            "tourney_regular.ttf"
    };

    public static final String[] getFontFileNames() {
        return fontFileNames;
    }

    public static final String extraHideImage = "HIDE_IMAGE";

    public static final String getExtraHideImage() {
        return extraHideImage;
    }

    private static final String extraSetPasswordHideImage = "SET_PASSWORD_HIDE_IMAGE";

    public static final String getExtraSetPasswordHideImage() {
        return extraSetPasswordHideImage;
    }

    private static final String extraUpdatePinInfo = "UPDATE_PIN_INFO";

    public static final String getExtraUpdatePinInfo() {
        return extraUpdatePinInfo;
    }

    private static final int maxSelectionCount = 10;

    public static final int getMaxSelectionCount() {
        return maxSelectionCount;
    }

    private static final String extraDuplicateFileMap = "INTENT_SEND_DUPLICATE_FILE_MAP";

    public static final String getExtraDuplicateFileMap() {
        return extraDuplicateFileMap;
    }

    private static final String extraDuplicateDeleteFile = "INTENT_SEND_DUPLICATE_DELETE_FILE";

    private static final String extraFromAllImageActivityFor = "INTENT_FROM_ALL_IMAGE_ACTIVITY_FOR";

    public static final String getExtraFromAllImageActivityFor() {
        return extraFromAllImageActivityFor;
    }

    private static final String extraShareImageModel = "INTENT_SHARE_IMAGE_MODEL";

    public static final String getExtraShareImageModel() {
        return extraShareImageModel;
    }

    private static final String extraDeletedFile = "DELETED_FILE";

    public static final String getExtraDeletedFile() {
        return extraDeletedFile;
    }

    private static final String extraForDuplicateFile = "INTENT_FOR_DUPLICATE_FILE";

    public static final String getExtraForDuplicateFile() {
        return extraForDuplicateFile;
    }

    private static final String extraForFavourites = "INTENT_FOR_FAVOURITES";

    public static final String getExtraForFavourites() {
        return extraForFavourites;
    }

    private static final String extraForRecycleFile = "INTENT_FOR_RECYCLE_FILE";

    public static final String getExtraForRecycleFile() {
        return extraForRecycleFile;
    }

    /**
     * Includes the leading dot, so it is appended straight to a base name. For example, "photo" +
     * getJpgExtension() gives "photo.jpg".
     */
    private static final String jpgExtension = ".jpg";

    public static final String getJpgExtension() {
        return jpgExtension;
    }

    /**
     * Uses underscores in place of slashes, colons and spaces, so its output can go into a file
     * name. HH is the 24-hour clock, so hour 15 prints as 15.
     */
    private static final String fileNameDateFormat = "dd_MM_yyyy_HH_mm_ss";

    // Query Parameters
    public static final String mediaColumnId = MediaStore.MediaColumns._ID;

    public static final String getMediaColumnId() {
        return mediaColumnId;
    }

    /**
     * MediaStore's DATA column holds the file's absolute path.
     */
    public static final String mediaColumnData = MediaStore.MediaColumns.DATA;

    public static final String getMediaColumnData() {
        return mediaColumnData;
    }

    public static final String mediaColumnDateTaken = MediaStore.MediaColumns.DATE_TAKEN;

    public static final String getMediaColumnDateTaken() {
        return mediaColumnDateTaken;
    }

    public static final String mediaColumnDateModified = MediaStore.MediaColumns.DATE_MODIFIED;

    public static final String getMediaColumnDateModified() {
        return mediaColumnDateModified;
    }

    public static final String mediaColumnMediaType = MediaStore.Files.FileColumns.MEDIA_TYPE;

    public static final String getMediaColumnMediaType() {
        return mediaColumnMediaType;
    }

    public static final String mediaColumnTitle = MediaStore.MediaColumns.TITLE;

    public static final String getMediaColumnTitle() {
        return mediaColumnTitle;
    }

    public static final String mediaColumnDuration = MediaStore.MediaColumns.DURATION;

    public static final String getMediaColumnDuration() {
        return mediaColumnDuration;
    }

    public static final String mediaColumnBucketDisplayName = MediaStore.MediaColumns.BUCKET_DISPLAY_NAME;

    public static final String getMediaColumnBucketDisplayName() {
        return mediaColumnBucketDisplayName;
    }

    private static final String mediaColumnDateAdded = MediaStore.MediaColumns.DATE_ADDED;

    public static final String mediaColumnSize = MediaStore.MediaColumns.SIZE;

    public static final String getMediaColumnSize() {
        return mediaColumnSize;
    }

    /**
     * Ten columns. A cursor from a query with this projection exposes them in this order, so index
     * 0 is _ID and index 9 is SIZE. DATE_ADDED, at index 8, has no public getter of its own and is
     * read by name or position.
     */
    public static final String[] mediaProjection = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.SIZE
    };

    public static final String[] getMediaProjection() {
        return mediaProjection;
    }

    /**
     * Builds "media_type=<image constant> OR media_type=<video constant>" with no parentheses. SQL
     * AND binds tighter than OR, so appending " AND x" would apply x only to the video half. Wrap
     * this string in parentheses before combining it with another clause.
     */
    private static final String imageAndVideoSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " +
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    public static final String getImageAndVideoSelection() {
        return imageAndVideoSelection;
    }

    /**
     * The Files table of the "external" volume lists every media type, so queries against it need
     * the selection above to keep only images and videos.
     */
    public static final Uri filesContentUri = MediaStore.Files.getContentUri("external");

    public static final Uri getFilesContentUri() {
        return filesContentUri;
    }

    /**
     * Unlike the other flags, this one starts true, so isReady() returns true until some caller
     * sets it false.
     */
    private static boolean ready = true;

    public static final boolean isReady() {
        return ready;
    }

    public static final void setReady(boolean z) {
        ready = z;
    }

    private static final String extraIsForPrivate = "IS_FOR_PRIVATE";

    public static final String getExtraIsForPrivate() {
        return extraIsForPrivate;
    }

    /**
     * Editing and media codes run from 1001 to 1013, apart from the 121 to 126 range, so one
     * result handler can receive both groups without their values overlapping.
     */
    public static final int cameraRequestCode = 1001;

    public static final int getCameraRequestCode() {
        return cameraRequestCode;
    }

    public static final int galleryRequestCode = 1002;

    public static final int getGalleryRequestCode() {
        return galleryRequestCode;
    }

    public static final int pickImageRequestCode = 1003;

    public static final int getPickImageRequestCode() {
        return pickImageRequestCode;
    }

    public static final int editRequestCode = 1004;

    public static final int getEditRequestCode() {
        return editRequestCode;
    }

    private static final int cropRequestCode = 1005;

    public static final int getCropRequestCode() {
        return cropRequestCode;
    }

    private static final int filterRequestCode = 1006;

    public static final int getFilterRequestCode() {
        return filterRequestCode;
    }

    private static final int textRequestCode = 1007;

    public static final int getTextRequestCode() {
        return textRequestCode;
    }

    private static final int adjustRequestCode = 1008;

    public static final int getAdjustRequestCode() {
        return adjustRequestCode;
    }

    public static final int saveRequestCode = 1009;

    public static final int getSaveRequestCode() {
        return saveRequestCode;
    }

    public static final int deleteRequestCode = 1010;

    public static final int getDeleteRequestCode() {
        return deleteRequestCode;
    }

    // The gallery's request to move media to the system trash (API 30 and up).
    public static final int trashRequestCode = 1011;

    public static final int getTrashRequestCode() {
        return trashRequestCode;
    }

    // The cleaner's requests to take media out of the system trash and to delete duplicates.
    private static final int restoreRequestCode = 1012;

    public static final int getRestoreRequestCode() {
        return restoreRequestCode;
    }

    private static final int duplicateDeleteRequestCode = 1013;

    public static final int getDuplicateDeleteRequestCode() {
        return duplicateDeleteRequestCode;
    }

    // Videos larger than this many MB count as large videos.
    private static final int largeVideoSizeMb = 100;

    public static final int getLargeVideoSizeMb() {
        return largeVideoSizeMb;
    }

    private static final String extraGoToSettingScreen = "INTENT_GO_TO_SETTING_SCREEN";

    public static final String getExtraGoToSettingScreen() {
        return extraGoToSettingScreen;
    }

    /**
     * 5 × 60 × 1000 = 300,000 ms, well within int range. Adding it to a long timestamp widens it
     * without loss.
     */
    public static final int autoLockTimeoutMillis = 5 * 60 * 1000; // 5 minutes

    public static final int getAutoLockTimeoutMillis() {
        return autoLockTimeoutMillis;
    }
}
