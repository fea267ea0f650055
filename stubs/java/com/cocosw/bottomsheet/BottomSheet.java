// Stand-in for cocosw BottomSheet (served only as an AAR): a plain Dialog.
package com.cocosw.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class BottomSheet extends Dialog {
    public BottomSheet(Context context) {
        super(context);
    }
}
