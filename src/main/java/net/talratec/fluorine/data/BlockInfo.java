package net.talratec.fluorine.data;

/**
 * Örnek bir "data class" örneği.
 * Veriyi sarmalamak ve büyük POJO sınıflarına benzeyerek daha okunabilir hale getirmek için.
 */
public record BlockInfo(
        String name,
        int hardness
) {}
