/*
 * Receives card-read events: reading progress, the read CardInfo or an error Result, plus the
 * inherited card-removal prompts.
 */
package br.com.calnolio.payment.domain.interfaces;

import br.com.calnolio.payment.domain.datamodel.CardInfo;
import br.com.calnolio.payment.domain.datamodel.Result;

public interface ReadCardInfoListener extends InternalFlow.RemoveCardListener {

    void onCardInfo(final CardInfo cardInfo);

    void onError(Result result);

    void onCardReading();
}
