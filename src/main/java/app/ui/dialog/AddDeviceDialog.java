package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zendevo.zendevo.R;

/**
 * Tips for a Bluetooth search that finds nothing; the "I know" button closes it.
 */
public class AddDeviceDialog extends Dialog {

    public AddDeviceDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.add_bluetooth_search_dialog);
        findViewById(R.id.i_know).setOnClickListener(v -> dismiss());
    }
}
