// Stand-in for the game's report server, which is not part of this repository: an HTTP server
// on this machine that prints each report it receives, keeps it, and answers 200.
package report;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReportServer {
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final HttpServer server;

    // Listens on this machine at the port of the given report URL.
    public ReportServer(String reportUrl) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(reportUrl).getPort()), 0);
        this.server.createContext("/", exchange -> {
            Map<String, String> report = new HashMap<String, String>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                report.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
            System.err.println("report server: " + report);
            this.reports.add(report);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        this.server.start();
    }

    public void stop() {
        this.server.stop(0);
    }
}
