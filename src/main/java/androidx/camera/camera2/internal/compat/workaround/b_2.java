/*
 * Bundles several unrelated callback interfaces into one class built from a selector and a single
 * target object. Each interface method casts the target to the type it expects and forwards the
 * call, and only attachCompleter reads the selector. An instance is therefore usable only through
 * the interface that matches its target's type. The content-insertion method turns an input-method
 * content item into a clip payload and hands it to the target view.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.view.f_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.material.internal.CheckableImageButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.lorradex.app2.WebViewActivity;

import l.k_2;

import q4.g_2;

import t0.c_2;
import t0.e0_2;
import t0.o0;
import t0.r_2;

import u4.o_2;

public final class b_2 implements CallbackToFutureAdapter.Resolver, AsyncFunction, r_2, CheckableImageButton.a_2, g_2.d_2 {
    /**
     * Read only by attachCompleter: 0 and 1 pick the two camera targets, and any other value falls
     * through to the LiveDataObservable branch.
     */
    public final int kind;
    /**
     * Cast separately in each method, so a target of the wrong type throws ClassCastException only
     * when that method is called.
     */
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.material.internal.CheckableImageButton.a_2
    public final void a() {
        com.google.android.material.textfield.a_2 delegate = (com.google.android.material.textfield.a_2) this.target;
        CheckableImageButton iconButton = delegate.y;
        o_2.e(iconButton, delegate.G, iconButton.getContentDescription());
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        f_2 observer = (f_2) this.target;
        return observer.d.h();
    }

    @Override // t0.r_2
    public final o0 d(View view, o0 insets) {
        return WebViewActivity.applyWindowInsets((WebViewActivity) this.target, view, insets);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                return WaitForRepeatingRequestStart.b((WaitForRepeatingRequestStart) this.target, completer);
            case 1:
                return Camera2CameraControl.f((Camera2CameraControl) this.target, completer);
            default:
                return LiveDataObservable.a((LiveDataObservable) this.target, completer);
        }
    }

    /**
     * Returns true only when the view's receive handler leaves no remaining payload, that is when
     * it returns null. It also returns false early if the permission request throws.
     */
    public boolean b(v0.f_2 inputContentInfo, int flags, Bundle bundle) {
        k_2 view = (k_2) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and above, when the lowest flag bit is set, permission to read the content is
        // requested first. The content info object is then carried along in the extras under a
        // fixed key.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.a.b();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContentInfo.a.d();
            // Copies the caller's bundle instead of writing into it, so the caller's extras are
            // not changed; a null bundle becomes a fresh empty one.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        v0.f_2.c_2 info = inputContentInfo.a;
        ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.a()));
        c_2.b_2 builder;
        // API 31 and above use one builder and older versions the legacy one. Both get the same
        // clip and source value 2, so the remaining builder calls are shared.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new c_2.a_2(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            c_2.c_3 legacyBuilder = new c_2.c_3();
            builder = legacyBuilder;
            legacyBuilder.a = clipData;
            legacyBuilder.b = ContentInfo.SOURCE_INPUT_METHOD;
        }
        builder.a(info.c());
        builder.setExtras(bundle);
        return e0_2.i(view, builder.build()) == null;
    }
}
