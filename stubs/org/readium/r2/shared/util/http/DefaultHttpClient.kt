// Small stand-in for Readium's DefaultHttpClient, written from the app's callers: the app only
// creates one and hands it to AssetRetriever and DefaultPublicationParser. Local files need no HTTP.
package org.readium.r2.shared.util.http

class DefaultHttpClient
