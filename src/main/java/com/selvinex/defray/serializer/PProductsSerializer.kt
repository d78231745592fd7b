/*
 * Lets Jetpack DataStore store PProducts as protobuf bytes. Reads parse the whole stream, writes
 * send the message straight to the stream, and an empty store yields the default instance.
 */
package com.selvinex.defray.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.velrinex.defray.entity.PProducts
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object PProductsSerializer : Serializer<PProducts> {

    override suspend fun readFrom(input: InputStream): PProducts {
        try {
            return PProducts.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Unparsable bytes are rethrown as CorruptionException, so DataStore treats them as a
            // corrupt file.
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    override suspend fun writeTo(t: PProducts, output: OutputStream) = t.writeTo(output)

    override val defaultValue: PProducts = PProducts.getDefaultInstance()

}
