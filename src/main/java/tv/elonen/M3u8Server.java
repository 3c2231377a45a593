/*
 * Minimal HTTP/1.1 file server on the loopback interface, kept in static state so only one
 * instance runs. execute opens the socket and starts a daemon accept thread that spawns one thread
 * per connection. serve answers a single GET or HEAD for a file path ending in .m3u8 or .ts, then
 * closes the connection. finish closes the socket, which ends the accept loop.
 */
package tv.elonen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

/**
 * 本地回放服务：在127.0.0.1:8081上把已下载的回放（.m3u8索引和.ts分片）按文件路径提供给播放器。
 * 请求 http://127.0.0.1:8081/<本地文件路径> 返回该文件。
 */
public class M3u8Server {
    public static final int PORT = 8081;
    /**
     * Non-null between a successful execute and finish; both methods synchronize on the class.
     */
    private static ServerSocket serverSocket;
    private static Thread acceptThread;

    /** 启动服务（已启动则不重复启动） */
    public static synchronized void execute() {
        if (serverSocket != null && !serverSocket.isClosed()) {
            return;
        }
        try {
            final ServerSocket socket = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
            serverSocket = socket;
            acceptThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loops on the local reference rather than the field. Once the socket is
                    // closed, accept throws and this check ends the loop.
                    while (!socket.isClosed()) {
                        try {
                            final Socket client = socket.accept();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    serve(client);
                                }
                            }, "M3u8Server-client").start();
                        } catch (IOException e) {
                            // closed by finish()
                        }
                    }
                }
            }, "M3u8Server");
            // As a daemon thread, it never keeps the process alive.
            acceptThread.setDaemon(true);
            acceptThread.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 停止服务 */
    public static synchronized void finish() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            serverSocket = null;
            acceptThread = null;
        }
    }

    private static void serve(Socket client) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            String line;
            // Discards header lines up to the first empty line or the end of the stream.
            while ((line = reader.readLine()) != null && line.length() > 0) {
                // headers are not needed
            }
            OutputStream out = client.getOutputStream();
            // A client that sends nothing yields a null request line and gets 405, as does any
            // method other than GET or HEAD.
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2 || !("GET".equals(parts[0]) || "HEAD".equals(parts[0]))) {
                writeStatus(out, "405 Method Not Allowed");
                return;
            }
            // For GET /sdcard/a/seg1.ts?t=5 HTTP/1.1 the path becomes /sdcard/a/seg1.ts: the query
            // is cut, then %XX escapes and '+' are decoded.
            String path = parts[1];
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            path = URLDecoder.decode(path, "UTF-8");
            // The canonical form resolves . and .. segments and symbolic links, and its name is
            // what the extension check sees. The check ignores case, so .TS also passes.
            File file = new File(path).getCanonicalFile();
            String name = file.getName().toLowerCase();
            String type;
            if (name.endsWith(".m3u8")) {
                type = "application/vnd.apple.mpegurl";
            } else if (name.endsWith(".ts")) {
                type = "video/mp2t";
            } else {
                // The type check runs before the existence check, so an unsupported name gets 403
                // even when no such file exists.
                writeStatus(out, "403 Forbidden");
                return;
            }
            if (!file.isFile()) {
                writeStatus(out, "404 Not Found");
                return;
            }
            // Content-Length is the file size at this moment; HEAD gets the same headers with no
            // body.
            String header = "HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + file.length()
                    + "\r\nConnection: close\r\n\r\n";
            out.write(header.getBytes("UTF-8"));
            if ("GET".equals(parts[0])) {
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Every connection is closed here, whatever the outcome.
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void writeStatus(OutputStream out, String status) throws IOException {
        // Error replies carry no body and no Content-Type.
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
        out.flush();
    }
}
