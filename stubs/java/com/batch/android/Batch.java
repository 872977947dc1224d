package com.batch.android;

/**
 * Stand-in for the Batch SDK (not served by the registry): accepts the configuration, events and
 * user attributes and sends nothing.
 */
public final class Batch {
    private static Config config;

    private Batch() {
    }

    public static void setConfig(Config batchConfig) {
        config = batchConfig;
    }

    public static final class Push {
        private Push() {
        }

        public static void setSmallIconResourceId(int resourceId) {
        }
    }

    public static final class User {
        private User() {
        }

        public static void trackEvent(String event, String label) {
        }

        public static Editor editor() {
            return new Editor();
        }
    }

    public static final class Editor {
        public Editor setAttribute(String key, int value) {
            return this;
        }

        public Editor setAttribute(String key, String value) {
            return this;
        }

        public void save() {
        }
    }
}
