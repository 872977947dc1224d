/*
 * Builds a serializable subscription-screen model from a settings response. The constructor keeps
 * the settings sections, overwrites their display texts with string resources, and splits the
 * Google SKU string into a list. Later, addIapProducts or addProductsFromMap turn a SKU-to-price
 * map into product entries. Both funnel through addProduct, which keeps the products list free of
 * SKUs that match ignoring case. The setters act on the objects the settings getters return, so
 * the resource texts replace whatever those objects held.
 */
package com.welmeren.common.presentation.models;

import android.text.TextUtils;

import com.welmeren.common.R;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.SubscriptionSuccess;
import com.welmeren.common.data.models.api.models.UserMigration;
import com.welmeren.common.data.models.api.models.UserMigrationSuccess;
import com.welmeren.common.data.models.api.models.subscribe.Iap;
import com.welmeren.common.data.models.api.models.subscribe.InitialIapPage;
import com.welmeren.common.data.models.api.models.subscribe.KeyImages;
import com.welmeren.common.data.models.api.models.subscribe.Links;
import com.welmeren.common.data.models.api.models.subscribe.SettingsIap;
import com.welmeren.common.data.models.api.models.subscribe.Social;
import com.welmeren.common.data.models.api.models.subscribe.Theme;
import com.welmeren.common.utils.ResourceProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SubscribeUiModel implements Serializable {

	private KeyImages keyImages;
	private Social social;
	private Theme theme;
	private Links links;
	private SettingsIap iap1;
	private SettingsIap iap2;
	private InitialIapPage initialIapPage;
	private UserMigration userMigration;
	private UserMigrationSuccess userMigrationSuccess;
	private SubscriptionSuccess subscriptionSuccess;
	private List<Iap> iaps;
	private List<String> googleSkus;
	/**
	 * Starts empty and grows only through addProduct, and getProducts hands out this same list.
	 */
	private List<InAppProductUiModel> products = new ArrayList<>();

	/**
	 * The constructor dereferences iap1, iap2, initialIapPage, userMigration,
	 * userMigrationSuccess, subscriptionSuccess and keyImages, so the response must supply all of
	 * them non-null. The iaps list is stored as given.
	 */
	public SubscribeUiModel(SettingsResponse settingsResponse, List<Iap> iaps,
							ResourceProvider resourceProvider) {
		this.keyImages = settingsResponse.getKeyImages();
		this.social = settingsResponse.getSocial();
		this.theme = settingsResponse.getTheme();
		this.links = settingsResponse.getLinks();
		this.iaps = iaps;

		// Each text below is replaced with a resource string, so the copy on screen comes from
		// resources and not from any value the settings carried.
		iap1 = settingsResponse.getIap1();
		iap1.setBullet1(resourceProvider.getString(R.string.iap_1_bullet_1));
		iap1.setBullet2(resourceProvider.getString(R.string.iap_1_bullet_2));
		iap1.setBullet3(resourceProvider.getString(R.string.iap_1_bullet_3));
		iap1.setBullet4(resourceProvider.getString(R.string.iap_1_bullet_4));
		iap1.setDisclaimer(resourceProvider.getString(R.string.iap_1_disclaimer));
		iap1.setPackName(resourceProvider.getString(R.string.iap_1_pack_name));
		iap1.setSubscribeButton(resourceProvider.getString(R.string.iap_1_subscribe_button));
		iap1.setSubscribeText(resourceProvider.getString(R.string.iap_1_subscribe_text));
		iap1.setSubscribeText2(resourceProvider.getString(R.string.iap_1_subscribe_text_2));

		iap2 = settingsResponse.getIap2();
		iap2.setBullet1(resourceProvider.getString(R.string.iap_2_bullet_1));
		iap2.setBullet2(resourceProvider.getString(R.string.iap_2_bullet_2));
		iap2.setBullet3(resourceProvider.getString(R.string.iap_2_bullet_3));
		iap2.setBullet4(resourceProvider.getString(R.string.iap_2_bullet_4));
		iap2.setDisclaimer(resourceProvider.getString(R.string.iap_2_disclaimer));
		iap2.setPackName(resourceProvider.getString(R.string.iap_2_pack_name));
		iap2.setSubscribeButton(resourceProvider.getString(R.string.iap_2_subscribe_button));
		iap2.setSubscribeText(resourceProvider.getString(R.string.iap_2_subscribe_text));
		iap2.setSubscribeText2(resourceProvider.getString(R.string.iap_2_subscribe_text_2));

		initialIapPage = settingsResponse.getInitialIapPage();
		initialIapPage.setUpsellPoint1(
				resourceProvider.getString(R.string.initial_iap_upsell_point_1));
		initialIapPage.setUpsellPoint2(
				resourceProvider.getString(R.string.initial_iap_upsell_point_2));
		initialIapPage.setUpsellPoint3(
				resourceProvider.getString(R.string.initial_iap_upsell_point_3));
		initialIapPage.setUpsellPoint4(
				resourceProvider.getString(R.string.initial_iap_upsell_point_4));
		initialIapPage.setBillingInformation(
				resourceProvider.getString(R.string.initial_iap_billing_information));
		initialIapPage.setSubscribeButton(
				resourceProvider.getString(R.string.initial_iap_subscribe_button));
		initialIapPage.setDisclaimer(resourceProvider.getString(R.string.initial_iap_disclaimer));

		userMigration = settingsResponse.getUserMigration();
		userMigration.setTitle(resourceProvider.getString(R.string.user_migration_intro_title));
		userMigration.setSubTitle(resourceProvider.getString(R.string.user_migration_intro_sub_title));
		userMigration.setMigrationDescription(
				resourceProvider.getString(R.string.user_migration_intro_description));
		userMigration.setMigrationButtonText(
				resourceProvider.getString(R.string.user_migration_intro_button_text));

		userMigrationSuccess = settingsResponse.getUserMigrationSuccess();
		userMigrationSuccess.setTitle(
				resourceProvider.getString(R.string.user_migration_success_title));
		userMigrationSuccess.setSubTitle(
				resourceProvider.getString(R.string.user_migration_success_sub_title));
		userMigrationSuccess.setDescription(
				resourceProvider.getString(R.string.user_migration_success_description));
		userMigrationSuccess.setButtonText(
				resourceProvider.getString(R.string.user_migration_success_button_text));

		subscriptionSuccess = settingsResponse.getSubscriptionSuccess();
		subscriptionSuccess.setTitle(
				resourceProvider.getString(R.string.user_subscription_success_title));
		subscriptionSuccess.setSubTitle(
				resourceProvider.getString(R.string.user_subscription_success_sub_title));
		subscriptionSuccess
				.setDescription(
						resourceProvider.getString(R.string.user_subscription_success_description));
		subscriptionSuccess.setButtonText(
				resourceProvider.getString(R.string.user_subscription_success_button_text));
		// Must come after keyImages is assigned near the top of the constructor, because this line
		// reads it.
		subscriptionSuccess.setSubscriptionImage(keyImages.getIapBackground());

		String amazonSkus = settingsResponse.getInitialIapPage().getAmazonIapSkus();
		String googleSkus = settingsResponse.getInitialIapPage().getGoogleIapSkus();

		parseGoogleSkus(amazonSkus, googleSkus);
	}

	/**
	 * Delegates with a fresh, empty, mutable list for iaps.
	 */
	public SubscribeUiModel(SettingsResponse settingsResponse, ResourceProvider resourceProvider) {
		this(settingsResponse, new ArrayList<>(), resourceProvider);
	}

	/**
	 * All whitespace is stripped before splitting, so " sku.a , sku.b " gives [sku.a, sku.b], and
	 * "a,b," gives [a, b] because split drops trailing empty strings. However ",a" gives ["",
	 * "a"]. Null or empty input gives an immutable empty list, and the parsed result is
	 * fixed-size.
	 */
	private void parseGoogleSkus(String amazonSkus, String googleSkus) {
		if (!TextUtils.isEmpty(googleSkus)) {
			String skusStr = googleSkus.replaceAll("\\s+", "");
			String[] split = skusStr.split(",");
			this.googleSkus = Arrays.asList(split);
		} else {
			this.googleSkus = Collections.emptyList();
		}
	}

	/**
	 * Replaces the list as given, with no whitespace stripping or splitting.
	 */
	public void setGoogleSkus(List<String> skus) {
		googleSkus = skus;
	}

	/**
	 * Reads sku id 1 from iap1 and sku id 2 from iap2. A SKU missing from the map yields a null
	 * price on its product. The iap1 product is added first, so if the two SKUs match ignoring
	 * case, the iap2 product is dropped.
	 */
	public void addIapProducts(Map<String, String> productMap) {
		String skuId1 = iap1.getGoogleSkuId1();
		String skuId2 = iap2.getGoogleSkuId2();

		String price1 = productMap.get(skuId1);
		String price2 = productMap.get(skuId2);

		InAppProductUiModel product1 = buildProduct(iap1, skuId1, price1);
		InAppProductUiModel product2 = buildProduct(iap2, skuId2, price2);

		addProduct(product1);
		addProduct(product2);
	}

	/**
	 * Creates a bare product for each map entry, with empty texts and no bullets, in the map's
	 * iteration order. Entries whose SKU is already present are skipped, so calling this after
	 * addIapProducts keeps the richer entries it added.
	 */
	public void addProductsFromMap(Map<String, String> productMap) {
		for (String key : productMap.keySet()) {
			InAppProductUiModel product = InAppProductUiModel.builder()
														  .skuId(key)
														  .disclaimer("")
														  .price(productMap.get(key))
														  .packName("")
														  .bullets(new ArrayList<>())
														  .subscribeButton("")
														  .subscribeText("")
														  .subscribeText2("")
														  .build();
			addProduct(product);
		}
	}

	// Adds the product only if no product with the same SKU (ignoring case) is present
	private void addProduct(InAppProductUiModel product) {
		boolean productExists = false;
		// This is a linear scan, so adding n products costs up to n²/2 comparisons. The new
		// product's SKU must be non-null, since equalsIgnoreCase is called on it.
		for (InAppProductUiModel product1 : products) {
			if (product.getSkuId().equalsIgnoreCase(product1.getSkuId())) {
				productExists = true;
				break;
			}
		}
		if (!productExists) {
			products.add(product);
		}
	}

	/**
	 * Bullets are always the four iap bullet texts in order, including any that are null, and
	 * Arrays.asList fixes the list at four entries.
	 */
	private InAppProductUiModel buildProduct(SettingsIap iap, String skuId, String price) {
		List<String> bullets = Arrays.asList(iap.getBullet1(), iap.getBullet2(),
											 iap.getBullet3(), iap.getBullet4());
		return InAppProductUiModel.builder()
								   .skuId(skuId)
								   .disclaimer(iap.getDisclaimer())
								   .price(price)
								   .packName(iap.getPackName())
								   .bullets(bullets)
								   .subscribeButton(iap.getSubscribeButton())
								   .subscribeText(iap.getSubscribeText())
								   .subscribeText2(iap.getSubscribeText2())
								   .build();
	}

	public UserMigration getUserMigration() {
		return userMigration;
	}

	/**
	 * This may be the fixed-size parsed list, the immutable empty list, or whatever setGoogleSkus
	 * stored.
	 */
	public List<String> getGoogleSkus() {
		return googleSkus;
	}

	/**
	 * Returns the internal list itself, so a caller's changes show up in this model and affect
	 * later duplicate checks.
	 */
	public List<InAppProductUiModel> getProducts() {
		return products;
	}

	public KeyImages getKeyImages() {
		return keyImages;
	}

	public UserMigrationSuccess getUserMigrationSuccess() {
		return userMigrationSuccess;
	}

	public InitialIapPage getInitialIapPage() {
		return initialIapPage;
	}

	public List<Iap> getIaps() {
		return iaps;
	}
}
