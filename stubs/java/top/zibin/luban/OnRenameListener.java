// Stand-in for Luban's OnRenameListener (top.zibin.luban): names the compressed file from the source path.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
