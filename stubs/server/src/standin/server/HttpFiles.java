/*
 * Stand-in for the visitor back end's file service, on the same port as its socket.io endpoint:
 * GET /api/1.0.0/company/logo/<name>, /api/1.0.0/company/background/<name> (files under the data
 * directory) and /tickets/<id>.pdf (made on request). Sits in netty-socketio's pipeline before
 * its authorize handler; requests under the socket.io path pass on untouched.
 */
package standin.server;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

final class HttpFiles extends ChannelInboundHandlerAdapter {
    static final String LOGO = "/api/1.0.0/company/logo/";
    static final String BACKGROUND = "/api/1.0.0/company/background/";
    static final String TICKETS = "/tickets/";

    private final StandInServer server;

    HttpFiles(StandInServer server) {
        this.server = server;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (!(msg instanceof FullHttpRequest)) {
            ctx.fireChannelRead(msg);
            return;
        }
        FullHttpRequest request = (FullHttpRequest) msg;
        String path = new QueryStringDecoder(request.uri()).path();
        if (path.equals(StandInServer.SOCKET_PATH) || path.startsWith(StandInServer.SOCKET_PATH + "/")) {
            ctx.fireChannelRead(msg);
            return;
        }
        FullHttpResponse response;
        try {
            response = answer(request.method(), path);
        } finally {
            request.release();
        }
        response.headers().set(HttpHeaderNames.CONTENT_LENGTH, response.content().readableBytes());
        response.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.CLOSE);
        ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
    }

    private FullHttpResponse answer(HttpMethod method, String path) {
        if (!HttpMethod.GET.equals(method)) {
            return text(HttpResponseStatus.METHOD_NOT_ALLOWED, "GET only");
        }
        byte[] body = null;
        String type = null;
        try {
            if (path.startsWith(LOGO)) {
                body = server.logoFile(path.substring(LOGO.length()));
                type = contentType(path);
            } else if (path.startsWith(BACKGROUND)) {
                body = server.backgroundFile(path.substring(BACKGROUND.length()));
                type = contentType(path);
            } else if (path.startsWith(TICKETS) && path.endsWith(".pdf")) {
                String id = path.substring(TICKETS.length(), path.length() - ".pdf".length());
                if (id.matches("\\d{1,18}")) {
                    body = server.ticketPdf(Long.parseLong(id));
                    type = "application/pdf";
                }
            }
        } catch (Exception e) {
            return text(HttpResponseStatus.INTERNAL_SERVER_ERROR, String.valueOf(e));
        }
        if (body == null) {
            return text(HttpResponseStatus.NOT_FOUND, "not found: " + path);
        }
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.wrappedBuffer(body));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
        return response;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    private static FullHttpResponse text(HttpResponseStatus status, String text) {
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status,
                Unpooled.copiedBuffer(text + "\n", StandardCharsets.UTF_8));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, "text/plain; charset=UTF-8");
        return response;
    }
}
