package model

import app.http.HttpUrl
import app.model.UrlString
import json.JsonReader
import app.model.parseUrl as parseAppUrl
import app.model.readUrl as readAppUrl
import app.model.readUrlOrNull as readAppUrlOrNull
import app.model.toUrlString as toAppUrlString

// The url helpers of app.model under the names the checkout and story code imports them by.

fun UrlString.parseUrl(): HttpUrl = parseAppUrl()

fun UrlString.toUrl(): HttpUrl = parseAppUrl()

fun HttpUrl.toUrlString(): UrlString = toAppUrlString()

fun JsonReader.url(): UrlString = readAppUrl()

fun JsonReader.urlOrNull(): UrlString? = readAppUrlOrNull()
