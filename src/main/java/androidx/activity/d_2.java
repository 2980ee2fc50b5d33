/*
 * Runs one of eight actions on a stored target, chosen by the kind code given at construction,
 * so one Runnable type can serve many call sites. Values 0 to 6 each have a case, and any other
 * value takes the default branch. The target is cast to whatever type the chosen kind expects,
 * so a mismatched pair fails with ClassCastException only when run. Kind 3 is the longest path. It
 * fetches an emoji font, builds a typeface and a metadata repository from it, and reports success
 * or failure to a callback while holding the loader's lock.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.provider.FontsContract;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.lorradex.app2.WebViewActivity;

import executor.InlineExecutor;

import fonts.FontResult;

import graphics.TypefaceFactory;
import graphics.TypefaceFiles;

import java.nio.MappedByteBuffer;

import metadata.MetadataReader;

import tracing.SectionTracer;

import ui.ViewController;

import widget.HoverHandler;

public final class d_2 implements Runnable {
    public final int kind;
    /**
     * The object the chosen branch acts on; its required type depends on kind, for example kind 2
     * needs a ProcessCameraProvider and kind 6 a Context.
     */
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ComponentActivity.c((ComponentActivity) this.target);
                return;
            case 1:
                ComponentActivity.e_2 holder = (ComponentActivity.e_2) this.target;
                // Runs the held runnable at most once, because clearing holder.t after it returns
                // means a later run finds null and does nothing; if the runnable throws, holder.t
                // stays set.
                Runnable runnable = holder.t;
                if (runnable != null) {
                    runnable.run();
                    holder.t = null;
                    return;
                }
                return;
            case 2:
                ProcessCameraProvider.d((ProcessCameraProvider) this.target);
                return;
            case 3: {
                androidx.emoji2.text.m_2.b_2 loader = (androidx.emoji2.text.m_2.b_2) this.target;
                // A null callback h means there is no receiver for the result, so the font is not
                // fetched at all; the check uses lock d, the same lock that guards delivery below.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    // Any exception from here on, including the result-code check, lands in the
                    // outer catch and is reported through callback.a instead of escaping run().
                    FontResult font = loader.c();
                    int resultCode = font.resultCode;
                    if (resultCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        // Only waits until the loader's lock is free
                        synchronized (loader.d) {
                        }
                    }
                    // Every non-zero code fails, so a code of 2 still throws after the wait; for
                    // example code 1 produces the message "fetchFonts result is not OK. (1)",
                    // which goes to callback.a.
                    if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.n_2 repo;
                    try {
                        // Each trace section begun here is ended on both the normal and the
                        // exception path, so nested sections stay balanced when typeface creation
                        // or metadata reading throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.m_2.a_2 helper = loader.c;
                        Context context = loader.a;
                        helper.getClass();
                        FontResult[] fonts = new FontResult[]{font};
                        SectionTracer.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.createFromFonts(context, fonts, Typeface.NORMAL);
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                        // Both the mapped font file and the typeface are required; either being
                        // null aborts with a RuntimeException that the outer catch forwards to the
                        // callback.
                        MappedByteBuffer buffer = TypefaceFiles.mapFile(loader.a, font.source);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = new androidx.emoji2.text.n_2(typeface, MetadataReader.read(buffer));
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th) {
                        Trace.endSection();
                        throw th;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock rather than reused from the first
                    // check, and a null one simply drops the result.
                    synchronized (loader.d) {
                        androidx.emoji2.text.g_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(repo);
                        }
                    }
                    // b() is reached on the success path and again in the catch, so it runs
                    // whether delivery succeeded or failed.
                    loader.b();
                    return;
                } catch (Throwable th) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.g_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(th);
                        }
                    }
                    loader.b();
                    return;
                }
            }
            case 4:
                WebViewActivity.runPageLoadTimeout((WebViewActivity) this.target);
                return;
            case 5:
                ((HoverHandler) this.target).show(false);
                return;
            case 6:
                Context context = (Context) this.target;
                androidx.profileinstaller.c_2.b(context, new InlineExecutor(1), androidx.profileinstaller.c_2.a, false);
                return;
            // Any kind above 6, or a negative one, lands here and expects the target to be a
            // ViewController.
            default:
                ((ViewController) this.target).refresh(true);
                return;
        }
    }
}
