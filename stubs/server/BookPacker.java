// Stand-in for the app's server (part of the stub server in stubs/server/, plain JDK): packs a sample
// book from its plain files into the zip layout the app's extract tasks read, and encrypts it the way
// AppUtils.decryptAes decrypts it.
//
// Layout: <zipDownloadUrl> holds one entry "<book>/<testZipFileName>" per test (<book> = the zip
// name without ".zip"); each test zip holds "<test>/<file>" for the files of the test's folder, plus
// "<test>/<epubFileName>" packed from the test's epubSource folder. No directory entries.
//
// Encryption: AES/CBC/PKCS5Padding with a random 16-byte IV written in front of the data. The key is
// the key string's UTF-8 bytes when they are 16, 24 or 32 bytes long, else the first 16 bytes of
// their SHA-256 digest (the free key "FREE_KEY_PLACEHOLDER" has 20 bytes and is derived that way).
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class BookPacker {
	private static final SecureRandom RANDOM = new SecureRandom();

	private BookPacker() {
	}

	/** The plain (not yet encrypted) book zip. */
	static byte[] packBook(StubServer.Book book) throws IOException {
		String folder = book.zipName().replaceFirst("\\.zip$", "");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		for (StubServer.Test test : book.tests) {
			zip.putNextEntry(new ZipEntry(folder + "/" + test.zipName()));
			zip.write(packTest(book, test));
			zip.closeEntry();
		}
		zip.close();
		return out.toByteArray();
	}

	static byte[] packTest(StubServer.Book book, StubServer.Test test) throws IOException {
		String folder = test.zipName().replaceFirst("\\.zip$", "");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		for (File file : sortedFiles(test.dir)) {
			if (file.isFile()) {
				zip.putNextEntry(new ZipEntry(folder + "/" + file.getName()));
				zip.write(Files.readAllBytes(file.toPath()));
				zip.closeEntry();
			}
		}
		if (test.epubDir != null) {
			zip.putNextEntry(new ZipEntry(folder + "/" + test.get("epubFileName")));
			zip.write(packEpub(test.epubDir));
			zip.closeEntry();
		}
		zip.close();
		return out.toByteArray();
	}

	/** An EPUB: "mimetype" first and stored, then every other file of the folder, no directory entries. */
	static byte[] packEpub(File dir) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
		ZipEntry entry = new ZipEntry("mimetype");
		entry.setMethod(ZipEntry.STORED);
		entry.setSize(mimetype.length);
		CRC32 crc = new CRC32();
		crc.update(mimetype);
		entry.setCrc(crc.getValue());
		zip.putNextEntry(entry);
		zip.write(mimetype);
		zip.closeEntry();
		List<String> paths = new ArrayList<String>();
		collect(dir, "", paths);
		for (String path : paths) {
			if (path.equals("mimetype"))
				continue;
			zip.putNextEntry(new ZipEntry(path));
			zip.write(Files.readAllBytes(new File(dir, path).toPath()));
			zip.closeEntry();
		}
		zip.close();
		return out.toByteArray();
	}

	private static void collect(File dir, String prefix, List<String> paths) {
		for (File file : sortedFiles(dir)) {
			if (file.isDirectory())
				collect(file, prefix + file.getName() + "/", paths);
			else
				paths.add(prefix + file.getName());
		}
	}

	private static List<File> sortedFiles(File dir) {
		File[] files = dir.listFiles();
		List<File> list = files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
		Collections.sort(list);
		return list;
	}

	static byte[] aesKey(String key) throws GeneralSecurityException {
		byte[] raw = key.getBytes(StandardCharsets.UTF_8);
		if (raw.length == 16 || raw.length == 24 || raw.length == 32)
			return raw;
		return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(raw), 16);
	}

	static byte[] encrypt(byte[] plain, String key) throws GeneralSecurityException {
		byte[] iv = new byte[16];
		RANDOM.nextBytes(iv);
		javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(aesKey(key), "AES"),
				new javax.crypto.spec.IvParameterSpec(iv));
		byte[] body = cipher.doFinal(plain);
		byte[] out = new byte[16 + body.length];
		System.arraycopy(iv, 0, out, 0, 16);
		System.arraycopy(body, 0, out, 16, body.length);
		return out;
	}
}
