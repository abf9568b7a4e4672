/*
 * Shows a PDF book from the app's assets in a scrollable viewer and remembers the reader's last
 * page and night-mode setting in small JSON files in private storage. onCreate reads the
 * night-mode flag, wires up the views, gathers consent and starts ads, then picks a start page
 * from the launching intent or the saved state and calls displayPdf. displayPdf registers this
 * activity as the page-change and load listener, so each page turn calls onPageChanged, which
 * saves the page. The first load also calls loadComplete, which builds the chapter list from the
 * PDF outline and fills the chapter spinner. The banner ad is created only after the one-time SDK
 * setup, and it is paused, resumed and destroyed along with the activity.
 */
package com.lantanix.asrar.lughat.aljasad;

import consent.ConsentGatheredListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.book.ui.BookPageSelectListener;
import app.book.ui.CommentItem;

import app.book.ui.ConsentManager;
import app.book.ui.LayoutReadyListener;
import app.book.ui.PdfActionListener;
import app.book.ui.StaticFieldPreloader;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import com.shockwave.pdfium.PdfDocument;

public class Book_Pdf extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener {
    public PDFView pdfView;
    public Spinner chapterSpinner;
    public static final int DEFAULT_PAGE = 0;
    public int currentPage = 0;
    /**
     * Chapter titles in outline order, filled by collectChapters; this is also the spinner's data
     * and, being non-empty, the marker that chapters were already collected.
     */
    public final ArrayList chapterTitles = new ArrayList<>();
    /**
     * Maps each chapter title to its zero-based page index; a repeated title keeps the page of its
     * last occurrence.
     */
    public final HashMap chapterPages = new HashMap<>();
    /**
     * Page indexes as strings, parallel to chapterTitles by position.
     */
    public final ArrayList chapterPageLabels = new ArrayList<>();
    public RelativeLayout toolbarLayout;
    public RelativeLayout hiddenLayout;
    public LinearLayout lightPanel;
    public LinearLayout darkPanel;
    public boolean toolbarVisible = true;
    public String adUnitId;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Set once by initAds so that the Mobile Ads SDK is initialised at most once per activity
     * instance, even if initAds is called again.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * Read by initAds to decide whether to load the banner right after SDK setup; nothing in this
     * class sets it to true.
     */
    public final AtomicBoolean adsReady = new AtomicBoolean(false);
    public ConsentManager consentManager;

    public ImageButton nightModeButton;
    public boolean nightMode = false;

    public ImageButton bookmarkButton;
    public ImageButton quotePanelButton;
    public ImageButton pageJumpButton;
    public ImageButton sidebarToggleButton;
    public HashMap<Integer, CommentItem> pageMap = new HashMap<>();
    public EditText quoteInput;
    public boolean sidebarExpanded = true;
    public Button saveQuoteButton;
    public Button closeQuoteButton;
    public TextView titleText;
    /**
     * Chapter title stored with each saved page; it stays null until something assigns it.
     */
    public String selectedChapter;

    /**
     * Styles dialog buttons consistently.
     */
    public final void styleDialogButtons(final AlertDialog dialog) {
        // Both buttons are looked up and null-checked on their own because a dialog built without
        // one of them returns null for it.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(ContextCompat.getColor(this,
                            R.color.list_divider)
            );
            positiveButton.setBackground(ContextCompat.getDrawable(this,
                            R.drawable.alert_button_background)
            );
        }
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextCompat.getColor(this,
                            R.color.list_divider)
            );
            negativeButton.setBackground(ContextCompat.getDrawable(this,
                            R.drawable.alert_button_background)
            );
        }
        // One params object is shared by both buttons, so each gets 40-pixel side margins and
        // wraps its content.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        layoutParams.setMargins(40, 0, 40, 0);
        if (positiveButton != null) {
            positiveButton.setLayoutParams(layoutParams);
        }
        if (negativeButton != null) {
            negativeButton.setLayoutParams(layoutParams);
        }
    }
    public final void displayPdf(int pageNumber) {
        // pdfView is assigned in onCreate only after the start page is chosen, so a call made
        // before that point logs an error and returns.
        if (pdfView == null) {
            Log.e("DisplayPdf", "PDFView is not initialized.");
            return;
        }

        try {
            AssetManager assetManager = getAssets();  // الحصول على AssetManager

            boolean fileExists = false;  // تعريف وتهيئة المتغير
            try {
                // Lists only the top level of the assets folder, so the book must sit directly in
                // assets and not in a subfolder.
                String[] files = assetManager.list("");  // قراءة جميع الملفات في مجلد الأصول
                if (files != null) {
                    for (String file : files) {
                        // التحقق مما إذا كان اسم الملف يطابق الاسم المطلوب
                        if (file.equals("my_book.pdf")) {
                            fileExists = true;  // تعيين القيمة إلى true عند العثور على الملف
                            break;  // الخروج من الحلقة عند العثور على الملف
                        }
                    }
                }
            } catch (IOException e) {
                // A listing failure leaves fileExists false, so the book is not loaded and only
                // the not-found message follows.
                Log.e("AssetsCheck", "Error checking file existence in assets", e);
            }

            if (fileExists) {
                // الكود لعرض PDF
                pdfView.fromAsset("my_book.pdf")
                        .defaultPage(pageNumber)
                        .nightMode(nightMode)
                        .onPageChange(this)
                        .enableAnnotationRendering(true)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .autoSpacing(true)
                        .fitEachPage(true)
                        .pageSnap(false)
                        .pageFling(true)
                        .spacing(10)
                        .onLoad(this)
                        .load();
            } else {
                Log.e("DisplayPdf", "PDF file not found in assets.");
            }

        } catch (Exception e) {
            Log.e("DisplayPdf", "Error displaying PDF", e);
        }
    }
    public final void initAds() {
        // Use atomic operation to ensure ads are initialized only once
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        // Initialize Google Mobile Ads SDK
        MobileAds.initialize(this, new StaticFieldPreloader(0));
        // Load ads immediately if ads are ready
        if (adsReady.get()) {
            loadBannerAd();
        }
    }

    public final void loadBannerAd() {
        // Initialize adView
        adView = new AdView(this);
        adView.setAdUnitId(adUnitId);
        // Calculate adaptive ad size based on the screen width and the ad container width
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // The container reports 0 before it has been laid out, so the full screen width is used
        // instead. For example, a 1080-pixel screen with density 2.75 gives 1080 / 2.75 = 392.7,
        // cast down to 392 dp.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // Create the adaptive ad size and set it on the ad view
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        // Clears any earlier banner so that repeated calls leave only one ad view in the
        // container.
        adContainer.removeAllViews();
        // Add ad view to container
        adContainer.addView(adView);
        // Load an ad request
        adView.loadAd(new AdRequest.Builder().build());
    }
    public final void restoreLastRead() {
        // Starts at the first page; a missing file, a read error, malformed JSON or a missing
        // lastReadPage key all keep page 0.
        int lastReadPage = 0;
        try (FileInputStream fileInputStream = openFileInput("my_book.pdflastSelectedChapter.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream))) {
            StringBuilder content = new StringBuilder();
            String line;
            // Lines are joined without separators, which is harmless because the file holds a
            // single JSON object written by saveLastRead.
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            JSONObject jsonObject = new JSONObject(content.toString());
            lastReadPage = jsonObject.getInt("lastReadPage");
        } catch (IOException | JSONException e) {
            lastReadPage = 0;
        }
        currentPage = lastReadPage;
        displayPdf(currentPage);
    }
    /**
     * Walks the PDF outline depth first and adds each chapter before its children, so nested
     * chapters appear after their parent in the list. For example, chapter A on page 0 with a
     * child A.1 on page 4 gives titles [A, A.1], labels ["0", "4"] and map {A=0, A.1=4}.
     */
    public final void collectChapters(List nodes, HashMap map) {
        for (PdfDocument.Bookmark chapter : (List<PdfDocument.Bookmark>) nodes) {
            // Entries with no title or with page index -1 are skipped, but their children are
            // still visited.
            if (chapter.getTitle() != null && chapter.getPageIdx() != -1L) {
                chapterTitles.add(chapter.getTitle());
                chapterPageLabels.add(String.valueOf(chapter.getPageIdx()));
                // A later chapter with the same title replaces the earlier page in the map, while
                // both titles stay in the list.
                map.put(chapter.getTitle(), (int) chapter.getPageIdx());  // حفظ البيانات في الخريطة
            }
            if (!chapter.getChildren().isEmpty()) {
                collectChapters(chapter.getChildren(), map);  // استدعاء دالة جمع الفصول
            }
        }
    }

    /**
     * Writes the page number, chapter title and book file name as one JSON object, replacing the
     * whole file each time; the result is what restoreLastRead reads back.
     */
    public final void saveLastRead(int pageNumber, String title) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PDF_FILE", "my_book.pdf");
            jsonObject.put("lastSelectedChapter", title);
            jsonObject.put("lastReadPage", pageNumber);
            FileOutputStream fileOutputStream = openFileOutput("my_book.pdflastSelectedChapter.json", MODE_PRIVATE);
            // If the write throws, the stream is closed first, any error from closing is attached
            // to the original error, and the original is rethrown to the outer catch.
            try {
                fileOutputStream.write(jsonObject.toString().getBytes());
            } catch (Throwable th) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            fileOutputStream.close();
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Overwrites night_mode_state.json with a single boolean under night_mode, written as UTF-8;
     * any error is logged and the file is left as it was.
     */
    public final void saveNightMode(boolean enabled) {
        // Use try-with-resources to ensure proper resource management
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("night_mode", enabled);
            String jsonString = jsonObject.toString();
            try (FileOutputStream fos = openFileOutput("night_mode_state.json", MODE_PRIVATE)) {
                fos.write(jsonString.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            Log.e("SaveNightModeStateError", "Error saving night mode state", e);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_pdf);
// قراءة الحالة الابتدائية للوضع الليلي
        // Defaults to false if there is an error
        FileInputStream fis = null;
        boolean nightModeState;
        try {
            // Writing a default of false first means that on a first run the file exists and
            // openFileInput does not throw FileNotFoundException.
            if (!new File(getFilesDir(), "night_mode_state.json").exists()) {
                saveNightMode(false);
            }
            fis = openFileInput("night_mode_state.json");
            // Read the file content
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int bytesRead;
            while ((bytesRead = fis.read(data)) != -1) {
                buffer.write(data, 0, bytesRead);
            }
            String jsonString = new String(data, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(jsonString);
            nightModeState = jsonObject.getBoolean("night_mode");
        } catch (IOException | JSONException e) {
            // Log the error for debugging purposes
            Log.e("LoadNightModeStateError", "Error loading night mode state", e);
            // Any read or parse error falls back to day mode, so the viewer still opens.
            nightModeState = false;
        } finally {
            // Ensure the stream is closed
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    Log.e("FileCloseError", "Error closing file input stream", ex);
                }
            }
        }
        nightMode = nightModeState;
        // The sidebar always starts collapsed, whatever its value was before onCreate.
        sidebarExpanded = false;

        adContainer = findViewById(R.id.adContainer);
        adUnitId = getString(R.string.banner_ad_unit_id);
        nightModeButton = findViewById(R.id.nightModeButton);
        bookmarkButton = findViewById(R.id.search_open_button);
        quotePanelButton = findViewById(R.id.share_button);
        pageJumpButton = findViewById(R.id.chapter_button);
        toolbarLayout = findViewById(R.id.Layout);
        lightPanel = findViewById(R.id.lightPanel);
        darkPanel = findViewById(R.id.darkPanel);
        // زر الشريط الجانبي
        sidebarToggleButton = findViewById(R.id.sidebar_toggle_button);
        hiddenLayout = findViewById(R.id.hiddenLayout);
        quoteInput = findViewById(R.id.search_input);

        // أزرار التنقل
        saveQuoteButton = findViewById(R.id.Next_Page_Button);
        closeQuoteButton = findViewById(R.id.Prev_Page_Button);
        Context context = getApplicationContext();
// Ensure the ConsentManager instance is initialized
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(context);
        }
        // Get the ConsentManager instance
        consentManager = ConsentManager.instance;
        consentManager.showConsentForm(this, new ConsentGatheredListener(this, 6));
        // Ads are started only when the stored consent already allows requests; otherwise initAds
        // is not called from here.
        if (consentManager.consentInfo.canRequestAds()) {
            initAds();
        }
        // The layout listener fires once the container has been measured, when its real width can
        // be read for the banner size.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, 0));
// تهيئة العناصر الأخرى للكتاب
        pdfView = findViewById(R.id.pdfView);
        chapterSpinner = findViewById(R.id.chapter_spinner);
        titleText = findViewById(R.id.titre);

        Intent receivedIntent = getIntent();
        if (receivedIntent != null) {
            // الحصول على البيانات المرسلة
            String chapter = receivedIntent.getStringExtra("EXTRA_CHAPTER");
            int page = receivedIntent.getIntExtra("EXTRA_PAGE", -1);
            int pageNumber = receivedIntent.getIntExtra("pageNumber", -1);

            // طباعة البيانات المستلمة
            Log.d("Book_Pdf", "Received Intent data - Chapter: " + chapter + ", Page: " + page + ", PageNumber: " + pageNumber);

            // التحقق من أن الخريطة ليست فارغة
            if (chapterPages != null) {
                Log.d("Book_Pdf", "Chapters is not null");

                // التحقق من وجود الفصل في الخريطة
                if (chapter != null && chapterPages.containsKey(chapter)) {
                    Integer chapterPage = (Integer) chapterPages.get(chapter);
                    Log.d("Book_Pdf", "Chapter page value: " + chapterPage);

                    // التحقق من أن الصفحة ليست null
                    if (chapterPage != null) {
                        // An explicit page takes priority over the chapter's page; without one,
                        // the chapter's page is used, then pageNumber, and finally the saved last
                        // page.
                        if (page == -1) {
                            if (chapterPage != -1) {
                                Log.d("Book_Pdf", "Displaying PDF from chapter page: " + chapterPage);
                                displayPdf(chapterPage);  // عرض الصفحة الخاصة بالفصل
                                Toast.makeText(this, "Displaying PDF from chapter page", Toast.LENGTH_SHORT).show();
                            } else {
                                // التحقق من أن pageNumber صحيح
                                if (pageNumber != -1) {
                                    Log.d("Book_Pdf", "Displaying PDF from pageNumber: " + pageNumber);
                                    displayPdf(pageNumber);  // استخدام pageNumber إذا كانت صفحة الفصل غير صالحة
                                } else {
                                    Log.d("Book_Pdf", "No valid page or chapter to display");
                                    restoreLastRead();  // استعادة آخر قراءة إذا لم تكن هناك صفحة صالحة
                                }
                            }
                        } else {
                            // في حالة تم تحديد الصفحة، عرض الصفحة المحددة
                            Log.d("Book_Pdf", "Displaying PDF from page: " + page);
                            displayPdf(page);  // عرض الصفحة المحددة
                        }
                    } else {
                        Log.d("Book_Pdf", "Chapter page value is null");
                        restoreLastRead();  // استعادة آخر قراءة إذا كانت الصفحة null
                    }
                } else {
                    // في حالة عدم تحديد الفصل أو عدم العثور على الفصل في الخريطة
                    Log.d("Book_Pdf", "Chapter is null or not found in chapters");
                    // With no known chapter, the order is page, then pageNumber, then the last
                    // page read. For example, EXTRA_PAGE absent and pageNumber=12 opens page index
                    // 12.
                    if (page == -1) {
                        if (pageNumber != -1) {
                            Log.d("Book_Pdf", "Displaying PDF from pageNumber: " + pageNumber);
                            displayPdf(pageNumber);  // استخدام pageNumber إذا كانت الصفحة غير صالحة
                        } else {
                            Log.d("Book_Pdf", "No valid page or chapter to display");
                            restoreLastRead();  // استعادة آخر قراءة إذا لم تكن هناك صفحة صالحة
                        }
                    } else {
                        // في حالة تحديد الصفحة، عرض الصفحة المحددة
                        Log.d("Book_Pdf", "Displaying PDF from page: " + page);
                        displayPdf(page);  // عرض الصفحة المحددة
                    }
                }
            } else {
                Log.d("Book_Pdf", "Chapters is null");
                restoreLastRead();  // استعادة آخر قراءة إذا كانت الفصول فارغة
            }
        } else {
            Log.d("Book_Pdf", "Intent is null");
            restoreLastRead();  // استعادة آخر قراءة إذا كانت الـ Intent فارغة
        }

// تطبيق الحالة الابتدائية للوضع الليلي
        nightModeButton.setImageDrawable(ContextCompat.getDrawable(this, nightMode
                ? R.drawable.baseline_nightlight_24
                : R.drawable.day_48px));
// تطبيق الحالة الابتدائية للشريط الجانبي
        if (sidebarExpanded) {
            lightPanel.setVisibility(View.VISIBLE);
            darkPanel.setVisibility(View.GONE);
            sidebarToggleButton.setImageResource(R.drawable.baseline_arrow_forward_ios_24); // إشارة لسهم في الاتجاه الآخر
        } else {
            lightPanel.setVisibility(View.GONE);
            darkPanel.setVisibility(View.VISIBLE);
            sidebarToggleButton.setImageResource(R.drawable.baseline_arrow_back_ios_24); // إشارة لسهم في الاتجاه الآخر
        }

// مشاركة الملف
        quotePanelButton.setOnClickListener(new PdfActionListener(this, 5));
// عند الضغط على زر "التالي"
        saveQuoteButton.setOnClickListener(new PdfActionListener(this, 6));
// عند الضغط على زر "السابق"
        closeQuoteButton.setOnClickListener(new PdfActionListener(this, 1));
        // The hidden layout starts out hidden; onResume hides it again whenever the activity comes
        // back.
        hiddenLayout.setVisibility(View.GONE);
        nightModeButton.setOnClickListener(new PdfActionListener(this, 0));
// فتح الأقسام
        pageJumpButton.setOnClickListener(new PdfActionListener(this, 2));
// التحكم في البحث
        bookmarkButton.setOnClickListener(new PdfActionListener(this, 3));
// تبديل الشريط الجانبي
        sidebarToggleButton.setOnClickListener(new PdfActionListener(this, 4));

    }

    public void nextPage(View view) {
        // The move is based on the viewer's own current page, so it also follows pages reached by
        // swiping, and the jump is animated.
        pdfView.jumpTo(pdfView.getCurrentPage() + 1, true);
    }

    public void prevPage(View view) {
        pdfView.jumpTo(pdfView.getCurrentPage() - 1, true);
    }

    @Override
    public final void loadComplete(int nbPages) {
        // A redraw (night mode) loads the book again; the chapters and the spinner are set up once.
        if (!chapterTitles.isEmpty()) return;
        // Fills chapterTitles, chapterPageLabels and chapterPages from the document outline, which
        // the library has ready once loading is complete.
        collectChapters(pdfView.getTableOfContents(), chapterPages);
        chapterSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, chapterTitles));
        // Selecting without a listener keeps the spinner's first layout from jumping to chapter 1.
        chapterSpinner.setSelection(0, false);
        // The listener is given the title-to-page map, so a chosen spinner title can be turned
        // into a page.
        chapterSpinner.setOnItemSelectedListener(new BookPageSelectListener(this, chapterPages));
    }

    @Override
    public final void onPageChanged(int page, int pageCount) {
        // Runs on every page change and saves each time, so the saved position always matches the
        // last page shown.
        currentPage = page;
        saveLastRead(page, selectedChapter);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdf, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_toggle_toolbar) {
            // The flag and the icon are switched together, so the next tap reverses this one.
            if (toolbarVisible) {
                // إخفاء الشريط العلوي
                toolbarLayout.setVisibility(View.GONE);
                toolbarVisible = false;
                // تغيير الأيقونة إلى "إظهار"
                item.setIcon(R.drawable.baseline_arrow_drop_down_circle_24);
            } else {
                // إظهار الشريط العلوي
                toolbarLayout.setVisibility(View.VISIBLE);
                toolbarVisible = true;
                // تغيير الأيقونة إلى "إخفاء"
                item.setIcon(R.drawable.baseline_arrow_drop_up_24);
            }
        } else if (id == R.id.acc_id) {
                Intent moreAppsIntent = new Intent(this, Our_Services_ADS.class);
                startActivity(moreAppsIntent);
       } else if (item.getItemId() == R.id.privacy_policy) {
            Intent intent1 = new Intent(Book_Pdf.this, PrivacyPolicy.class);
            startActivity(intent1);
            return true;
        } else if (id == R.id.more_apps) {
            // The same string resource is used here as the link to open and, in the share branch,
            // as the text to share.
            String url = getString(R.string.language_id);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else if (id == R.id.Terms_of_use) {
            Intent intent1 = new Intent(Book_Pdf.this, AboutActivity.class);
            startActivity(intent1);
        } else if (id == R.id.share_id) {
            // Any failure while building or starting the share chooser is caught, so a tap that
            // cannot share does not crash the activity.
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.language_id));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_options_title)));
            } catch (Exception e) {
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The banner exists only if loadBannerAd ran, so it is null-checked before release; the
        // same check guards onPause and onResume.
        if (adView != null) {
            adView.destroy();
        }
    }
    @Override
    public final void onPause() {
        // The ad is paused before the activity pauses, and in onResume it is resumed only after
        // the activity resumes.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        hiddenLayout.setVisibility(View.GONE);
    }
    @Override
    public final void onStop() {
        super.onStop();
    }
}
