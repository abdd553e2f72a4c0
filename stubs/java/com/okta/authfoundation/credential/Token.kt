/*
 * Stand-in for the token, token storage and its shared-preferences store of the Okta
 * auth-foundation library (com.okta.kotlin, not served). The store keeps the entries as JSON in
 * plain shared preferences: the library's encrypted store needs the Android keystore, which the
 * Robolectric host has not.
 */
package com.okta.authfoundation.credential

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** The tokens from the token endpoint. */
data class Token(
    val accessToken: String,
    val refreshToken: String? = null,
    val idToken: String? = null,
    val deviceSecret: String? = null,
)

interface TokenStorage {
  suspend fun entries(): List<Entry>

  suspend fun add(id: String)

  suspend fun replace(updatedEntry: Entry)

  class Entry(val identifier: String, val token: Token?, val tags: Map<String, String>)
}

class SharedPreferencesTokenStorage(context: Context) : TokenStorage {
  private val preferences = context.getSharedPreferences("token_storage", Context.MODE_PRIVATE)

  override suspend fun entries(): List<TokenStorage.Entry> =
      withContext(Dispatchers.IO) {
        val array = JSONArray(preferences.getString("entries", "[]"))
        (0 until array.length()).map { i ->
          val entry = array.getJSONObject(i)
          val token = entry.optJSONObject("token")
          val tags = entry.getJSONObject("tags")
          TokenStorage.Entry(
              entry.getString("identifier"),
              token?.let {
                // Only these four fields are stored and read back, while the library's Token also
                // carries its type, scope and expiry.
                Token(
                    it.getString("accessToken"),
                    it.optString("refreshToken").takeIf { value -> value.isNotEmpty() },
                    it.optString("idToken").takeIf { value -> value.isNotEmpty() },
                    it.optString("deviceSecret").takeIf { value -> value.isNotEmpty() },
                )
              },
              tags.keys().asSequence().associateWith { tags.getString(it) },
          )
        }
      }

  override suspend fun add(id: String) {
    write(entries() + TokenStorage.Entry(id, null, emptyMap()))
  }

  override suspend fun replace(updatedEntry: TokenStorage.Entry) {
    write(entries().map { if (it.identifier == updatedEntry.identifier) updatedEntry else it })
  }

  private suspend fun write(entries: List<TokenStorage.Entry>) =
      withContext(Dispatchers.IO) {
        val array = JSONArray()
        for (entry in entries) {
          val token =
              entry.token?.let {
                JSONObject()
                    .put("accessToken", it.accessToken)
                    .put("refreshToken", it.refreshToken)
                    .put("idToken", it.idToken)
                    .put("deviceSecret", it.deviceSecret)
              }
          array.put(
              JSONObject()
                  .put("identifier", entry.identifier)
                  .put("token", token)
                  .put("tags", JSONObject(entry.tags)))
        }
        preferences.edit().putString("entries", array.toString()).commit()
      }
}
