// Stand-in for the searchable pick-list library's SpinnerDialog (outside code, not served here):
// a dialog with a search box over a list; typing narrows the list, a tap picks an item, hands it
// and its position in the full list to the bound listener, and closes the dialog.
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class SpinnerDialog {
    private final Activity context;
    private final ArrayList<String> items;
    private final String title;
    private OnSpinerItemClick listener;
    private boolean cancellable;
    private boolean showKeyboard;
    private AlertDialog dialog;

    public SpinnerDialog(Activity context, ArrayList<String> items, String title) {
        this.context = context;
        this.items = items;
        this.title = title;
    }

    public void bindOnSpinerListener(OnSpinerItemClick listener) {
        this.listener = listener;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    public void showSpinerDialog() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText search = new EditText(context);
        search.setHint("Search");
        final ListView list = new ListView(context);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(items));
        list.setAdapter(adapter);
        layout.addView(search);
        layout.addView(list);
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String query = s.toString().toLowerCase();
                adapter.clear();
                for (String item : items) {
                    if (item.toLowerCase().contains(query)) {
                        adapter.add(item);
                    }
                }
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            String item = adapter.getItem(position);
            if (listener != null) {
                listener.onClick(item, items.indexOf(item));
            }
            dialog.dismiss();
        });
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(layout).setCancelable(cancellable).create();
        dialog.setCanceledOnTouchOutside(cancellable);
        if (!showKeyboard && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        dialog.show();
    }
}
