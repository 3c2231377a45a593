// Stand-in for Luban's CompressionPredicate (top.zibin.luban): false keeps a path from being compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
