package app.media

/** The app's options that BackupConfig carries (`app.settings()`); nothing in this version reads any. */
class MediaOptions
