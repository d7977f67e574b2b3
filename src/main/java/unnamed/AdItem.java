package unnamed;

/**
 * One app of the list that the server sends: its name, store link, account link and icon URL.
 */
public class AdItem {
	private String appName;
	private String appLink;
	private String accountLink;
	private String appIcon;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * Exit and the Splash grid open this link with ACTION_VIEW on a click.
	 */
	public String getAppLink() {
		return appLink;
	}

	public void setAppLink(String appLink) {
		this.appLink = appLink;
	}

	public String getAccountLink() {
		return accountLink;
	}

	public void setAccountLink(String accountLink) {
		this.accountLink = accountLink;
	}

	/**
	 * This may be relative; AppGridAdapter resolves it against appListUrl.
	 */
	public String getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}
}
