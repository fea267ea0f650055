// Stand-in for L-Dialogs' dialog builder under its obfuscated name (kept as written): e is the
// message, a(...) the positive and b(...) the negative button, b() shows; hands on to AlertDialog.Builder.
package uk.me.lewisdeane.ldialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class f {
    public CharSequence e;
    private final AlertDialog.Builder builder;

    public f(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public f a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public f b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog b() {
        return builder.setMessage(e).show();
    }
}
