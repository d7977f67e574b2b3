/*
 * Checks the model classes' parcel and JSON forms without a device. roundTrip writes a value to a
 * fresh Parcel, rewinds to the start and reads it back with the given CREATOR, so fields written
 * and read in a different order show up as wrong values. The tests check that the asserted fields
 * survive a round trip. They also check that unknown field ids are skipped and missing ones keep
 * their defaults, that a field length running past its object's end is refused, and that
 * CreateAuthUriResponse maps to and from JSON through a Gson adapter for StringList.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

	private static <T extends Parcelable> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
		Parcel parcel = Parcel.obtain();
		value.writeToParcel(parcel, 0);
		// Without rewinding, createFromParcel would start reading at the end of the written data.
		parcel.setDataPosition(0);
		return creator.createFromParcel(parcel);
	}

	@Test
	public void everyModelKeepsItsValuesThroughAParcel() {
		ProviderUserInfo provider = new ProviderUserInfo(1, "fed", "Ann", "http://p/a.png", "google.com", "{}");
		// Putting the same provider in twice makes a two-element list, so reading index 1 below
		// checks the second element and not only the first.
		ProviderUserInfoList providers = new ProviderUserInfoList(1, Arrays.asList(provider, provider));
		AccountUserInfo user = new AccountUserInfo(1, "id1", "a@b.c", true, "Ann", "http://p/a.png", providers, "hash");
		AccountInfoResponse account = roundTrip(new AccountInfoResponse(1, Arrays.asList(user)), AccountInfoResponse.CREATOR);
		AccountUserInfo readUser = account.getUsers().get(0);
		assertEquals("id1", readUser.getLocalId());
		assertEquals("a@b.c", readUser.getEmail());
		assertTrue(readUser.isEmailVerified());
		assertEquals("hash", readUser.getPasswordHash());
		// A provider read back two levels down shows that nested objects are written and read
		// whole inside their parent.
		ProviderUserInfo readProvider = readUser.getProviderUserInfo().getProviderUserInfo().get(1);
		assertEquals("fed", readProvider.getFederatedId());
		assertEquals("Ann", readProvider.getDisplayName());
		assertEquals("http://p/a.png", readProvider.getPhotoUrl());
		assertEquals("google.com", readProvider.getProviderId());
		assertEquals("{}", readProvider.getRawUserInfo());

		CreateAuthUriResponse auth = roundTrip(new CreateAuthUriResponse(1, "http://auth", true, "password", true,
				new StringList(Arrays.asList("password", "google.com"))), CreateAuthUriResponse.CREATOR);
		assertEquals("http://auth", auth.getAuthUri());
		assertTrue(auth.isRegistered() && auth.isForExistingProvider());
		assertEquals("password", auth.getProviderId());
		assertEquals(Arrays.asList("password", "google.com"), auth.getAllProviders().getValues());

		// A null newEmail must come back as null.
		EmailActionRequest email = roundTrip(new EmailActionRequest(1, "a@b.c", null, "VERIFY_EMAIL"), EmailActionRequest.CREATOR);
		assertEquals("a@b.c", email.getEmail());
		assertNull(email.getNewEmail());
		assertEquals("VERIFY_EMAIL", email.getRequestType());

		TokenResponse token = roundTrip(new TokenResponse(1, "refresh", "access", 3600L, "Bearer", 1234L), TokenResponse.CREATOR);
		assertEquals("refresh", token.getRefreshToken());
		assertEquals("access", token.getAccessToken());
		assertEquals(3600L, token.getExpiresIn());
		assertEquals("Bearer", token.getTokenType());
		assertEquals(1234L, token.getIssuedAt());
		// versionCode is a public field, and it reads back as the 1 passed first to the
		// constructor.
		assertEquals(1, token.versionCode);
	}

	@Test
	public void absentFieldsKeepTheirDefaultsAndUnknownFieldsAreSkipped() {
		Parcel parcel = Parcel.obtain();
		// The parcel is built by hand; the position that beginObjectHeader returns is handed to
		// finishObjectHeader to close the object.
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, 3);
		// Field 1 carries the version, 3 here. As the asserts below show, field 99 is unknown to
		// EmailActionRequest and field 3 is read as the new email, while email and requestType
		// stay null.
		SafeParcelWriter.writeString(parcel, 99, "from a newer version", false);
		SafeParcelWriter.writeString(parcel, 3, "new@b.c", false);
		SafeParcelWriter.finishObjectHeader(parcel, start);
		parcel.setDataPosition(0);
		EmailActionRequest read = EmailActionRequest.CREATOR.createFromParcel(parcel);
		assertEquals(3, read.versionCode);
		assertNull(read.getEmail());
		assertEquals("new@b.c", read.getNewEmail());
		assertNull(read.getRequestType());
		// Reading ends exactly at the end of the data, so the skipped field 99 was consumed in
		// full.
		assertEquals(parcel.dataSize(), parcel.dataPosition());

		AccountInfoResponse noUsers = roundTrip(new AccountInfoResponse(1, null), AccountInfoResponse.CREATOR);
		// A null user list written into the parcel comes back as an empty list, not null.
		assertTrue(noUsers.getUsers().isEmpty());
	}

	@Test
	public void aFieldClaimingMoreBytesThanItsObjectHoldsIsRefused() {
		// The field header is the last thing in the object, so any positive claim crosses the
		// object's end. A claim of 12 reaches into the 16 bytes of longs written after the object,
		// and 4000 goes past the end of the whole parcel; both must be refused.
		for (int claimed : new int[] {12, 4000}) {
			Parcel parcel = Parcel.obtain();
			int start = SafeParcelWriter.beginObjectHeader(parcel);
			SafeParcelWriter.writeInt(parcel, 1, 1);
			// Id and length are written as raw ints, so the claimed length need not match any
			// data.
			parcel.writeInt(99);
			parcel.writeInt(claimed);
			SafeParcelWriter.finishObjectHeader(parcel, start);
			parcel.writeLong(0);
			parcel.writeLong(0);
			parcel.setDataPosition(0);
			try {
				// StringList serves only as the reader here; its creator must refuse the claim
				// with ParseException.
				StringList.CREATOR.createFromParcel(parcel);
				fail("read past the object's end with " + claimed + " bytes claimed");
			} catch (SafeParcelReader.ParseException expected) {
			}
		}
	}

	@Test
	public void createAuthUriResponseReadsAndWritesJson() {
		StringListTypeAdapter adapter = new StringListTypeAdapter();
		Gson gson = new GsonBuilder().registerTypeAdapter(StringList.class, adapter).create();
		// setGson comes after create because the Gson does not exist until the adapter has been
		// registered in its builder.
		adapter.setGson(gson);

		// allProviders arrives as a plain JSON array that the adapter reads into a StringList.
		// forExistingProvider is absent from the JSON and so stays false.
		CreateAuthUriResponse read = gson.fromJson("{\"authUri\":\"http://auth\",\"registered\":true,"
				+ "\"providerId\":\"password\",\"allProviders\":[\"password\",\"google.com\"]}", CreateAuthUriResponse.class);
		assertEquals("http://auth", read.getAuthUri());
		assertTrue(read.isRegistered());
		assertFalse(read.isForExistingProvider());
		assertEquals(Arrays.asList("password", "google.com"), read.getAllProviders().getValues());

		String written = gson.toJson(read);
		// Writing back must give the same plain array, not an object wrapping the values.
		assertTrue(written, written.contains("\"allProviders\":[\"password\",\"google.com\"]"));
		assertTrue(written, written.contains("\"providerId\":\"password\""));

		// A JSON null for allProviders leaves the field null rather than an empty StringList.
		assertNull(gson.fromJson("{\"allProviders\":null}", CreateAuthUriResponse.class).getAllProviders());
	}
}
