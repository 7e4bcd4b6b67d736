/*
 * Stand-in for the ExoPlayer ICY extension (see IcyHttpDataSourceFactory). It asks the server for
 * ICY metadata ("Icy-MetaData: 1"). When the answer carries icy-metaint N, every N bytes of audio
 * are followed by one length byte L and L * 16 bytes of metadata, which are cut out of what
 * read returns; a changed StreamTitle is reported to the metadata listener.
 */
package saschpe.exoplayer2.ext.icy;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class IcyHttpDataSource extends BaseDataSource implements HttpDataSource {
    private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';", Pattern.DOTALL);

    public interface IcyHeadersListener {
        void onIcyHeaders(IcyHeaders icyHeaders);
    }

    public interface IcyMetadataListener {
        void onIcyMetaData(IcyMetadata icyMetadata);
    }

    /** The icy-* headers of an answer. */
    public static final class IcyHeaders {
        private final String name;
        private final String genre;
        private final int metaInt;

        IcyHeaders(String name, String genre, int metaInt) {
            this.name = name;
            this.genre = genre;
            this.metaInt = metaInt;
        }

        public String getName() {
            return name;
        }

        public String getGenre() {
            return genre;
        }

        public int getMetaInt() {
            return metaInt;
        }
    }

    /** One metadata block of the stream. */
    public static final class IcyMetadata {
        private final String streamTitle;

        IcyMetadata(String streamTitle) {
            this.streamTitle = streamTitle;
        }

        public String getStreamTitle() {
            return streamTitle;
        }
    }

    private final Call.Factory callFactory;
    private final IcyHeadersListener headersListener;
    private final IcyMetadataListener metadataListener;
    private final Map<String, String> requestProperties = new HashMap<>();

    private DataSpec dataSpec;
    private Response response;
    private InputStream body;
    private int metaInt;
    private int bytesUntilMetadata;
    private String lastTitle;

    IcyHttpDataSource(Call.Factory callFactory, IcyHeadersListener headersListener,
            IcyMetadataListener metadataListener) {
        super(true);
        this.callFactory = callFactory;
        this.headersListener = headersListener;
        this.metadataListener = metadataListener;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        transferInitializing(dataSpec);
        Request.Builder request = new Request.Builder().url(dataSpec.uri.toString())
                .header("Icy-MetaData", "1");
        for (Map.Entry<String, String> property : requestProperties.entrySet()) {
            request.header(property.getKey(), property.getValue());
        }
        for (Map.Entry<String, String> property : dataSpec.httpRequestHeaders.entrySet()) {
            request.header(property.getKey(), property.getValue());
        }
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != C.LENGTH_UNSET) {
                range += dataSpec.position + dataSpec.length - 1;
            }
            request.header("Range", range);
        }
        try {
            response = callFactory.newCall(request.build()).execute();
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        if (!response.isSuccessful()) {
            int code = response.code();
            Map<String, List<String>> headers = response.headers().toMultimap();
            String message = response.message();
            closeQuietly();
            throw new InvalidResponseCodeException(code, message, null, headers, dataSpec, new byte[0]);
        }
        body = response.body().byteStream();
        metaInt = parseInt(response.header("icy-metaint"));
        bytesUntilMetadata = metaInt;
        if (headersListener != null && response.header("icy-metaint") != null) {
            headersListener.onIcyHeaders(new IcyHeaders(response.header("icy-name"),
                    response.header("icy-genre"), metaInt));
        }
        transferStarted(dataSpec);
        long contentLength = response.body().contentLength();
        return metaInt == 0 && contentLength >= 0 ? contentLength : C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        if (length == 0) {
            return 0;
        }
        try {
            if (metaInt > 0 && bytesUntilMetadata == 0) {
                if (!readMetadata()) {
                    return C.RESULT_END_OF_INPUT;
                }
                bytesUntilMetadata = metaInt;
            }
            int toRead = metaInt > 0 ? Math.min(length, bytesUntilMetadata) : length;
            int read = body.read(buffer, offset, toRead);
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            if (metaInt > 0) {
                bytesUntilMetadata -= read;
            }
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    /** Reads one metadata block; false at the end of the stream. */
    private boolean readMetadata() throws IOException {
        int blocks = body.read();
        if (blocks == -1) {
            return false;
        }
        byte[] metadata = new byte[blocks * 16];
        int filled = 0;
        while (filled < metadata.length) {
            int read = body.read(metadata, filled, metadata.length - filled);
            if (read == -1) {
                return false;
            }
            filled += read;
        }
        if (metadata.length > 0) {
            Matcher matcher = STREAM_TITLE.matcher(new String(metadata, StandardCharsets.UTF_8));
            if (matcher.find() && !matcher.group(1).equals(lastTitle)) {
                lastTitle = matcher.group(1);
                if (metadataListener != null) {
                    metadataListener.onIcyMetaData(new IcyMetadata(lastTitle));
                }
            }
        }
        return true;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public void close() {
        if (response != null) {
            closeQuietly();
            transferEnded();
        }
    }

    private void closeQuietly() {
        response.close();
        response = null;
        body = null;
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    @Override
    public int getResponseCode() {
        return response == null ? -1 : response.code();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? new HashMap<>() : response.headers().toMultimap();
    }
}
