// Stands in for ktor-client's form body (io.ktor.client.request.forms.FormDataContent) under the renamed package `Xe`.
package Xe

typealias a_2 = io.ktor.client.request.forms.FormDataContent
