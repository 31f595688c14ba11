package com.librecrate.app.ui.viewer

import androidx.fragment.app.FragmentActivity

/** Placeholder: the EPUB reader activity (job 7) is written on the EPUB branch. */
class EpubReaderActivity : FragmentActivity()
