package jsonutil

typealias JsonCanonicalizer = json.JsonCanonicalizer
