/*
 * Stand-in for the ExoPlayer ICY extension, which is not served: an HttpDataSource.Factory whose
 * sources open the stream through the OkHttp Call.Factory they are given, ask for ICY metadata,
 * strip it from the audio and report each StreamTitle to the listener.
 */
package saschpe.exoplayer2.ext.icy;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public final class IcyHttpDataSourceFactory implements HttpDataSource.Factory {
    private final Call.Factory callFactory;
    private final IcyHttpDataSource.IcyHeadersListener headersListener;
    private final IcyHttpDataSource.IcyMetadataListener metadataListener;
    private final Map<String, String> defaultRequestProperties = new HashMap<>();

    private IcyHttpDataSourceFactory(Builder builder) {
        callFactory = builder.callFactory;
        headersListener = builder.headersListener;
        metadataListener = builder.metadataListener;
    }

    @Override
    public HttpDataSource createDataSource() {
        IcyHttpDataSource source = new IcyHttpDataSource(callFactory, headersListener, metadataListener);
        for (Map.Entry<String, String> property : defaultRequestProperties.entrySet()) {
            source.setRequestProperty(property.getKey(), property.getValue());
        }
        return source;
    }

    @Override
    public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> properties) {
        defaultRequestProperties.clear();
        defaultRequestProperties.putAll(properties);
        return this;
    }

    public static final class Builder {
        private final Call.Factory callFactory;
        private IcyHttpDataSource.IcyHeadersListener headersListener;
        private IcyHttpDataSource.IcyMetadataListener metadataListener;

        public Builder(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Builder setIcyHeadersListener(IcyHttpDataSource.IcyHeadersListener listener) {
            this.headersListener = listener;
            return this;
        }

        public Builder setIcyMetadataChangeListener(IcyHttpDataSource.IcyMetadataListener listener) {
            this.metadataListener = listener;
            return this;
        }

        public IcyHttpDataSourceFactory build() {
            return new IcyHttpDataSourceFactory(this);
        }
    }
}
