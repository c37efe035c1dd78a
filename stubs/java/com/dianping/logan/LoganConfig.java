// Stand-in for Meituan-Dianping's Logan log library: its configuration. The stand-in writes plain
// text, so the cache path and the encryption key and IV are accepted but not used.
package com.dianping.logan;

public class LoganConfig {

    final String cachePath;
    final String path;
    final byte[] encryptKey16;
    final byte[] encryptIv16;
    final long day;

    private LoganConfig(Builder builder) {
        this.cachePath = builder.cachePath;
        this.path = builder.path;
        this.encryptKey16 = builder.encryptKey16;
        this.encryptIv16 = builder.encryptIv16;
        this.day = builder.day;
    }

    public static class Builder {

        private String cachePath;
        private String path;
        private byte[] encryptKey16;
        private byte[] encryptIv16;
        /** How many days of log files are kept; 7 unless set. */
        private long day = 7;

        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        /** The folder that holds the log files, one per day. */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] encryptKey16) {
            this.encryptKey16 = encryptKey16;
            return this;
        }

        public Builder setEncryptIV16(byte[] encryptIv16) {
            this.encryptIv16 = encryptIv16;
            return this;
        }

        public Builder setDay(long day) {
            this.day = day;
            return this;
        }

        public LoganConfig build() {
            return new LoganConfig(this);
        }
    }
}
