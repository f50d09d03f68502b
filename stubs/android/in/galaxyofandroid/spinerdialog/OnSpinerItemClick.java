// Stand-in for the searchable pick-list library's listener (outside code, not served here).
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
