// Stands in for Gson's renamed SerializedName annotation (package e8): hands on to the real one.
package e8

typealias c = com.google.gson.annotations.SerializedName
