/*
 * Tests drive Poker headlessly of its window: each test builds a fresh applet through AppletViewer
 * and calls init, then feeds button presses straight to actionPerformed and checks the fields the
 * game keeps. Hands are forced by writing card numbers into poker.hand, so outcomes do not depend
 * on the shuffle.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Shared by 001_part and 002_part: both versions of Poker use the same names for what the jobs touch.
class PokerTest {

  Poker poker;

  @BeforeEach
  void open() throws Exception {
    // The viewer sets the stub first, so init can resolve images against the applet's code base;
    // start is never called.
    poker = (Poker) new AppletViewer("Poker").applet;
    poker.init();
  }

  void press(Button button) {
    // The event goes straight to the listener with the button as source and its label as command,
    // bypassing the AWT event queue.
    poker.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
  }

  // Sets the hand from cards such as "jc td": rank 2..9 t j q k a, suit c d h s.
  void hand(String cards) {
    String[] card = cards.split(" ");
    // Card number is suit index times 13 plus rank index, so "jc" is 0*13+9 = 9 and "kh" is
    // 2*13+11 = 37; only the first five cards are read.
    for (int i = 0; i < 5; i++)
      poker.hand[i] = "cdhs".indexOf(card[i].charAt(1)) * 13 + "23456789tjqka".indexOf(card[i].charAt(0));
  }

  Set<Integer> cards() {
    // Duplicates collapse, so a size of 5 shows five distinct cards.
    Set<Integer> cards = new HashSet<>();
    for (int c : poker.hand)
      cards.add(c);
    return cards;
  }

  @Test
  void tableOpens() {
    assertFalse(poker.mt.isErrorAny());
    assertEquals(MediaTracker.COMPLETE, poker.mt.statusAll(false));
    assertSame(poker, poker.deal.getParent());
    assertSame(poker, poker.money.getParent());
    assertEquals(8, poker.money.getItemCount());
    assertEquals("$20", poker.money.getItem(7));
    assertTrue(poker.begin);
  }

  @Test
  void betAndDeal() {
    poker.money.select(4);
    press(poker.deal);
    assertEquals(5, poker.bet);
    // Selecting item 4 gives a bet of 5, and the score drops from 50 to 45.
    assertEquals(45, poker.score);
    assertEquals(5, cards().size());
    assertFalse(poker.money.isEnabled());
    assertTrue(poker.firstDeal);
  }

  @Test
  void holdToggles() {
    // Before any deal a press leaves the card unheld.
    press(poker.card[2]);
    assertFalse(poker.cardState[2]);
    assertEquals("", poker.card[2].getLabel());

    press(poker.deal);
    press(poker.card[2]);
    assertTrue(poker.cardState[2]);
    assertEquals("Keep", poker.card[2].getLabel());
    assertEquals("hold", poker.hold[2].getText());
    press(poker.card[2]);
    assertFalse(poker.cardState[2]);
    assertEquals("", poker.card[2].getLabel());
    assertEquals("", poker.hold[2].getText());
  }

  @Test
  void drawAndPay() {
    press(poker.deal);
    int[] first = poker.hand.clone();
    Set<Integer> dealt = cards();
    press(poker.card[0]);
    press(poker.card[3]);
    int score = poker.score;
    press(poker.deal);
    assertEquals(first[0], poker.hand[0]);
    assertEquals(first[3], poker.hand[3]);
    for (int i : new int[] { 1, 2, 4 })
      assertFalse(dealt.contains(poker.hand[i]), "card " + i + " not replaced");
    assertEquals(5, cards().size());
    assertEquals(score + poker.bet * poker.payOut[poker.index], poker.score);
    assertFalse(poker.firstDeal);
    assertTrue(poker.money.isEnabled());
  }

  @Test
  void bustCutsTheBetAndNewGameLends50() {
    poker.score = 3;
    poker.money.select(7);
    press(poker.deal);
    // A $20 choice is capped at the 3 the player has left.
    assertEquals(3, poker.bet);
    assertEquals(0, poker.score);
    hand("2c 5d 9h js kc");
    // Pressing every card holds all five, so the draw keeps this losing hand.
    for (Button card : poker.card)
      press(card);
    press(poker.deal);
    assertEquals(10, poker.index);
    assertEquals(0, poker.score);
    assertTrue(poker.endIt);

    // The deal after a bust swaps the deal button for quit.
    press(poker.deal);
    assertNull(poker.deal.getParent());
    assertSame(poker, poker.quit.getParent());
    assertTrue(poker.youLose);

    press(poker.quit);
    assertEquals(50, poker.score);
    // Quitting broke lends 50, which is added to bank.
    assertEquals(50, poker.bank);
    assertSame(poker, poker.deal.getParent());
    assertNull(poker.quit.getParent());
  }

  @Test
  void houseClosesAt250() {
    poker.bank = 200;
    poker.score = 0;
    poker.endIt = true;
    press(poker.deal);
    press(poker.quit);
    // 200 plus the 50 loan reaches 250, which ends the game and removes every control.
    assertEquals(250, poker.bank);
    assertTrue(poker.begin);
    assertNull(poker.quit.getParent());
    assertNull(poker.money.getParent());
    assertNull(poker.deal.getParent());
    // Painting the closed table onto an off-screen 500x350 image must not throw.
    poker.paint(new BufferedImage(500, 350, BufferedImage.TYPE_INT_RGB).getGraphics());
  }

  @Test
  void handRulesAndPayouts() {
    Object[][] rules = {
      { "jc jd 2h 5s 9c", 1, 1 }, { "tc td 2h 5s 9c", 10, 0 }, { "3c 3d 9h 9s kc", 2, 2 },
      { "7c 7d 7h 2s kc", 3, 3 }, { "9c 6d 7h 8s 5c", 7, 5 }, { "ac 2d 3h 4s 5c", 7, 5 },
      { "2h 7h 9h jh kh", 6, 6 }, { "4c ks 4h kc 4d", 5, 8 }, { "8c 8d 2c 8h 8s", 4, 20 },
      { "5d 6d 7d 8d 9d", 8, 50 }, { "td jd qd kd ad", 9, 100 }, { "2c 5d 9h js kc", 10, 0 } };
    for (Object[] rule : rules) {
      hand((String) rule[0]);
      // With a bet of 1 and score 0, the final score equals the payout for the hand's index; tens
      // pay 0 like no pair, and ace-low counts as a straight.
      poker.bet = 1;
      poker.score = 0;
      poker.checkResults();
      assertEquals(rule[1], poker.index, (String) rule[0]);
      assertEquals(rule[2], poker.score, (String) rule[0]);
    }
  }
}
