package app.ledger.ui;

/**
 * An immutable value holding six int fields for a strip theme, with equals, hashCode and toString
 * all built from the six fields.
 */
public final class StripTheme
{
	public final int cardBg;
	public final int waveBg;
	public final int chooseBtnBg;
	public final int saveOfferBg;
	public final int saveIconBg;
	public final int accentColor;

	public StripTheme(int cardBg, int waveBg, int chooseBtnBg, int saveOfferBg, int saveIconBg, int accentColor)
	{
		this.cardBg = cardBg;
		this.waveBg = waveBg;
		this.chooseBtnBg = chooseBtnBg;
		this.saveOfferBg = saveOfferBg;
		this.saveIconBg = saveIconBg;
		this.accentColor = accentColor;
	}
	
	@Override
	public final boolean equals(Object obj)
	{
		// The same reference is equal at once. A null or any non-StripTheme object is unequal, and
		// otherwise all six fields must match.
		if (this != obj)
		{
			if (obj instanceof StripTheme)
			{
				StripTheme stripTheme = (StripTheme) obj;
				if (this.cardBg != stripTheme.cardBg ||
						this.waveBg != stripTheme.waveBg ||
						this.chooseBtnBg != stripTheme.chooseBtnBg ||
						this.saveOfferBg != stripTheme.saveOfferBg ||
						this.saveIconBg != stripTheme.saveIconBg ||
						this.accentColor != stripTheme.accentColor)
				{
					return false;
				}
			} else
			{
				return false;
			}
		}
		return true;
	}
	
	@Override
	public final int hashCode()
	{
		// The fields are folded in the order cardBg, waveBg, chooseBtnBg, saveOfferBg, saveIconBg,
		// accentColor, multiplying by 31 between steps and wrapping on overflow. With only cardBg
		// set to 1, the hash is 31^5 = 28629151.
		return Integer.hashCode(this.accentColor) + (Integer.hashCode(this.saveIconBg) + (
				Integer.hashCode(this.saveOfferBg) + (Integer.hashCode(this.chooseBtnBg) + (
				Integer.hashCode(this.waveBg) + Integer.hashCode(this.cardBg) * 31) * 31) * 31) * 31) * 31;
	}
	
	@Override
	public final String toString()
	{
        StringBuilder s = new StringBuilder("StripTheme(cardBg=").append(this.cardBg).append(", waveBg=").append(this.waveBg).append(", chooseBtnBg=");
		s.append(this.chooseBtnBg).append(", saveOfferBg=").append(this.saveOfferBg).append(", saveIconBg=");
		s.append(this.saveIconBg).append(", accentColor=").append(this.accentColor).append(")");
		return s.toString();
	}

}
