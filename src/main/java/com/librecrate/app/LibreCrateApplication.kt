package com.librecrate.app

import android.app.Application

class LibreCrateApplication : Application()
