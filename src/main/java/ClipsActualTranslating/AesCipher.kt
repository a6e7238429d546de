package ClipsActualTranslating

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The API's body cipher: AES/CBC/PKCS5Padding, the key and the 16-character IV taken as UTF-8
 * bytes.
 */
class AesCipher private constructor() {

    companion object {
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

        /** Encrypts the UTF-8 bytes of input. */
        fun encrypt(key: String, iv: String, input: String): ByteArray =
            cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(input.toByteArray(Charsets.UTF_8))

        /** Decrypts input to UTF-8 text, or null when it can't be decrypted with this key and IV. */
        fun decrypt(key: String, iv: String, input: ByteArray): String? = runCatching {
            String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(input), Charsets.UTF_8)
        }.getOrNull()

        private fun cipher(mode: Int, key: String, iv: String): Cipher = Cipher.getInstance(TRANSFORMATION).apply {
            init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
        }
    }
}
