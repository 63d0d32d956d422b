/*
 * Runs a five-card draw poker game as an AWT applet. init loads the 52 card faces and a card back,
 * lays out the payout table, five keep buttons with hold labels, the bet choice and the DEAL
 * button, then deals a hand that stays face down. Each DEAL press alternates between two steps:
 * starting a round (reset the deck, take the bet, deal five cards) and drawing (replace cards not
 * kept, then score the hand with checkResults). The fields firstDeal, begin, endIt and youLose
 * carry the game phase. actionPerformed changes them, and paint draws from them and also clears
 * firstDeal while begin is set. NEW GAME restores a 50 stake and adds 50 to bank until bank
 * reaches 250.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

public class Poker extends Applet implements ActionListener {

        /**
         * Card number n is suit*13 + rank, with ranks 0..12 and suits 0..3, and these arrays turn
         * it into an image name; card 38 is suits[2] with ranks[12].
         */
        char ranks[] = { '2','3','4','5','6','7','8','9','t','j','q','k','a' };
        char suits[] = { 'c','d','h','s' };
        /**
         * Shares its indexes with payOut as set by checkResults: 1 is a pair of jacks or better
         * and 9 is a royal flush; 0 and 10 pay nothing, and 10 means no winning hand.
         */
        String result[] = { "","Pair","Two Pair","Three of a Kind","Four of a Kind",
                "Full House", "Flush","Straight","Straight Flush","Royal Flush","" };
        String message = "ONLINE";
        /**
         * score is the player's money in dollars, set to 50 at the start and at each NEW GAME;
         * bank rises by 50 per NEW GAME.
         */
        int index, bank, bet=1, score=50;
        int payOut[] = { 0,1,2,3,20,8,6,5,50,100,0 };
	/**
	 * Indexed by card number, so cards[hand[j]] is the face of slot j.
	 */
	Image cards[] = new Image [52];
        Image back;
	MediaTracker mt = null;
	/**
	 * hand holds card numbers 0..51. checkResults fills val with ranks and suit with suits, but
	 * sorts only val, so val[i] no longer matches suit[i].
	 */
	int hand[] = new int [5], val[] = new int [5], suit[] = new int [5];
        Button deal = new Button("DEAL"), quit = new Button("NEW GAME");
        Button card[] = new Button [5];
        Label hold[] = new Label [5];
        Choice money = new Choice();
	/**
	 * deck[n] is true while card n is out in the current round; cardState[i] is true when the
	 * player keeps slot i.
	 */
	boolean deck[] = new boolean [52], cardState[] = new boolean [5];
	/**
	 * firstDeal is true between a round's first deal and its draw, while keeps can be toggled.
	 * begin is true before the first DEAL of a game, endIt once a draw leaves score at 0 or below,
	 * and youLose while the out-of-money notice shows.
	 */
	boolean firstDeal, youLose, notEnough, endIt, begin = true;
	Font f = new Font("Helvetica", Font.PLAIN, 14),
             f2 = new Font("Helvetica", Font.PLAIN, 11);


	// Initialize applet
	public void init(){

		// Returns only after every image has finished loading.
		loadImages();

		//initialize deck
		for (int i=0; i < 52; i++)
			deck[i] = false;

		//initialize hand
		for (int i=0; i < 5; i++) {
			hand[i] = 0;
			cardState[i] = false;
		}        

                //+ results applet panel
                setLayout(null);
                // The null layout means every component is placed by its setBounds call.
                setBackground(new Color(0,0,130));
                Panel p = new Panel();
                p.setBackground(new Color(200,210,255));
                p.setBounds(240,200,220,135);
                // Ten rows of two columns: s alternates hand name and payout text, so each pair
                // fills one row.
                p.setLayout(new GridLayout(10,2));
                String s[] = { "    RESULT:","      PAYOUT:","    Pair: Jacks or better","      EVENS",
                                 "    Two Pair","      2 to 1","    Three of a Kind","      3 to 1",
                                 "    Straight","      5 to 1","    Flush","      6 to 1",
                                 "    Full House","      8 to 1","    Four of a Kind","      20 to 1",
                                 "    Straight Flush","      50 to 1","    Royal Flush","      100 to 1" };
                Label l[] = new Label [20];
                for (int i=0; i<20; i++) {
                        l[i] = new Label(s[i]);
                        l[i].setFont(f2);
                        p.add(l[i]);
                }        
                add(p);
                //- results applet panel

                int i=0;
                // i steps 80 pixels per slot, the same spacing paint uses for card images, so each
                // keep button sits below its card and each hold label above it.
                for (int j=0; j<5; j++,i+=80) {
                        card[j] = new Button();
                        hold[j] = new Label();
                        hold[j].setBackground(new Color(0,160,0));
                        card[j].setBounds(65+i,154,50,20);
                        hold[j].setBounds(74+i,39,25,10);
                        card[j].addActionListener(this);
                        add(card[j]);
                        add(hold[j]);
                }

                // The item order must match the bet mapping in actionPerformed: indexes 0..4 give
                // $1..$5, and 5..7 give $10, $15 and $20.
                s = new String [8] ;
                s[0] = "$1";
                s[1] = "$2";
                s[2] = "$3";
                s[3] = "$4";
                s[4] = "$5";
                s[5] = "$10";
                s[6] = "$15";
                s[7] = "$20";
                for (int y=0; y<8; y++)
                        money.addItem(s[y]);
                money.setEnabled(true);
                money.setBounds(155,200,50,30);

		deal.setBounds(40,200,80,25);
                deal.addActionListener(this);
		deal.setFont(f);

                // quit shares deal's bounds; only one of the two is added at a time.
                quit.setBounds(40,200,80,25);
                quit.addActionListener(this);

                add(money);
		add(deal);
		// firstDeal is false and no card is kept, so all five slots are filled; paint shows them
		// face down while begin is set, and the first DEAL resets the deck.
		Deal();
	}

  
	// Check to see what hand the player currently has
	public void checkResults(){

		// threeVal starts at 15, above every rank 0..12, so no pair is skipped when there is no
		// three of a kind.
		int temp, hiPair = 0;
		int pair = 0, two = 0, fourKind = 0, threeKind = 0;
		int flush = 0, straight = 0, hiStraight = 0;
		int threeVal = 15;

		for (int i=0; i < 5; i++) {
			// For example, card 38 gives suit 2 and rank 38 - 26 = 12, the ace.
			suit[i] = hand[i] / 13;			//determine the suit each card is
			val[i] = hand[i] - (suit[i] * 13);	//determine the value of each card
		}

		//sort hand into ascending order
		for (int i=0; i < 4; i++) {
			// Bubble sort on ranks only; the flush test compares all five suits, so their order
			// does not matter.
			for (int j=1; j < 5 - i; j++)
				if (val[j - 1] > val[j]) {
					temp = val[j - 1];
					val[j - 1] = val[j];
					val[j] = temp;
				}
		}

		//look for a flush
		if (suit[0] == suit[1] && suit[0] == suit[2] && suit[0] == suit[3] && suit[0] == suit[4])
			flush = 1;

		//look for a straight
		straight = 1;
		// For example, 5-6-7-8-9 is ranks 3..7, each one above the previous.
		for (int j=1; j < 5; j++) {
			if (val[j] != val[j - 1] + 1) {
				straight = 0;
				break;
			}
		}

		//check for a special case straight (A,2,3,4,5)
		if (val[0] == 0 && val[1] == 1 && val[2] == 2 && val[3] == 3 && val[4] == 12)
			straight = 1;

		//is it a high straight?
		if (straight != 0 && val[0] > 7)
			hiStraight = 1;

		//check for four of a kind
		if ((val[0] == val[1] && val[0] == val[2] && val[0] == val[3]) ||
		(val[1] == val[2] && val[1] == val[3] && val[1] == val[4]))
			fourKind = 1;

		//no need to check for pair or 3, trip if there is 4 of kind
		if (fourKind == 0) {
			//check for 3-of-a-kind
			for (int j=2; j < 5; j++)
				if (val[j - 2] == val[j - 1] && val[j - 1] == val[j]) {
					threeKind = 1;
					// Remembered so the pair loop below skips the equal neighbours that belong to
					// the triple.
					threeVal = val[j];
				}

			//check for two pair, pair of jacks or better

			for (int j=1; j < 5; j++)
				if (val[j - 1] == val[j] && val[j] != threeVal) {
					// Rank 9 is the jack, so only jacks, queens, kings and aces set hiPair; two
					// pair counts at any rank.
					if (val[j] > 8)
						hiPair = 1;
					if (pair != 0)
						two = 1;
					else
						pair = 1;
				}
		}

		// Order matters: a triple plus a separate pair is a full house (5) before a plain triple
		// (3). A pair below jacks cannot be a straight or a flush, so 3-3-7-9-K ends at index 10.
		if (fourKind != 0)
			index = 4;
		else if (pair != 0 && threeKind != 0)
                        index = 5;
		else if (two != 0)
			index = 2;
		else if (threeKind != 0)
			index = 3;
		else if (pair != 0 && hiPair != 0)
			index = 1;
                else if (straight != 0 && flush != 0 && hiStraight != 0)
                        index = 9;
                else if (straight != 0 && flush != 0)
                        index = 8;
                else if (straight != 0)
                        index = 7;
                else if (flush != 0)
                        index = 6;
                else
                        index = 10;

		//let the player know what she won
		if (index != 10){
			message = "WINNER!";
			// The bet was taken from score when the round began, so a payout of 1 only returns the
			// stake; bet 5 with two pair adds 10.
			score += bet*payOut[index];
		}
		else {
			message = "LOSER!";
		}
	}

	// Deal cards from the deck
	public void Deal(){
		int temp;
		Random generator = new Random();

		for (int i=0; i < 5; i++) {
			// At the start of a round, firstDeal is true and all five slots are dealt; during the
			// draw, only slots not kept are redealt.
			if (firstDeal || cardState[i] == false) {		//don't deal if player keeps the card
				// Retries until it finds an unused card. The deck is not cleared between the deal
				// and the draw, so discarded cards never return within a round; at most ten cards
				// are marked, so the loop ends.
				do
					temp = generator.nextInt(52);
				while (deck[temp] != false);

				hand[i] = temp;
				deck[temp] = true;
			}
		}
  	}


	// Load the images
	public synchronized void loadImages() {
		mt = new MediaTracker(this);
		try {
			for(int i=0; i<4; i++)         // 4 different suits
				for(int j=0; j<13; j++) {    // 13 different ranks
	   			// For example, i=2 and j=12 load "cards/ah.gif" into index 38.
	   			cards [i*13+j] = getImage(getCodeBase(), "cards/"+ ranks[j] + suits[i] + ".gif");
	   			mt.addImage(cards[i*13+j], 0);
				}
			back = getImage(getCodeBase(), "cards/y.GIF");
			mt.addImage(back, 0);
			// All images share tracker ID 0; an interruption ends the wait silently.
			mt.waitForAll();
		} catch (InterruptedException e) { }
	}

	// Draw the table, messages and cards
        public void paint(Graphics g){
		// index is 0 before any hand is scored, so win is 0.
		int win = payOut [index];

		if (bank == 250) 
			message = "CLOSED !";
                g.setColor(Color.orange);
                g.drawString("Alex's JAVA POKER "+message,180,25);
                g.drawString("Bet :",129,218);
                g.setColor(Color.green);
                g.drawString(" CIS3931 Rivers 2004",52,336);
                g.drawString("Your bet is: $"+bet,375,25);
                // The bet is added back because score already lost it, and bank is subtracted to
                // count earlier stakes. With bank 50, score 70 and bet 5, the total is 75 < 100,
                // so it shows "down $25".
                if (!firstDeal)
                        g.drawString("Press 'DEAL'",40,25);
                else if (score+bet-bank > 50)
                        g.drawString("Your winnings: $"+(score+bet-50-bank),40,25);
                else if (score+bet-bank < 50)
                        g.drawString("You are down: $"+(bank+50-(score+bet)),40,25);
                else
                        g.drawString("Even money",40,25);
		// begin covers both the screen before the first deal and the closed screen once bank
		// reaches 250.
		if (begin) {
			if (bank == 250) {
                                g.setColor(new Color(0,0,130));
                                g.fillRect(127,200,40,20);
                                g.fillRect(370,5,100,20);
                                g.fillRect(35,5,100,20);

				g.setColor(Color.green);
                                g.drawRect(40,218,146,75);
                                g.drawRect(42,220,142,71);

                                g.drawString("Get out of here loser !",55,240);
                                g.drawString("You owe us $250, so",55,260);
                                g.drawString("DON'T LEAVE TOWN",55,280);
                        }
                        else {
                                g.drawString("Place your first bet",50,260);
                                g.drawString("then press 'DEAL'",50,280);
			}
                }
                else {
                        g.setColor(Color.green);
                        g.drawString("SCORE $"+score,50,280);

			// firstDeal means the player is choosing keeps; endIt means the money has run out.
			if (firstDeal || endIt) {
                                if (endIt)
                                        g.drawString("All your money is gone!",50,300);
				else
                                        g.drawString("Select cards to keep",50,260);
                                if (score == 0 && !endIt)
                                        g.drawString("LAST CHANCE !!!", 50, 300);
                        }
                        else {
                                // A pair of jacks or better pays 1 to 1, so the stake just comes
                                // back.
                                if (index != 10) {
                                        if (index == 1)
                                                g.drawString(result[index]+
                                              ": you recover your bet",50,300);
                                        else
                                                g.drawString(result[index]+
                                              ": you win $"+(bet*win),50,300);
                                }
                                else 
                                        g.drawString("You lose $"+bet,50,300);
                                g.drawString("Place your bet",50,260);
			}
                }
		g.setColor(new Color(0,160,0));
		g.fillRect(40,35,420,150);
                int k = 0;
                // Clearing firstDeal here makes the next DEAL start a fresh round, both after
                // init's hidden deal and after NEW GAME.
                if (begin) {
			for (int j=0; j < 5; j++, k += 80)
				g.drawImage(back, 53+k, 52, this);
			firstDeal = false;
                }
                else {
                        // Cards are not drawn while the out-of-money notice is shown.
                        if (youLose) {
                                g.setColor(new Color(0,0,130));
                                g.fillRect(40,245,150,70);
                                g.setColor(Color.darkGray);
                                g.fillRect(130,60,245,62);
                                g.setColor(Color.red);
                                g.setFont(new Font("Times New Roman",Font.BOLD,16));
                                g.drawString("You have no more money!",152,85);
                                g.drawString("Press 'NEW GAME' to restart.",142,108);
			}
			else 	
                                for (int j=0; j < 5; j++, k += 80)
					g.drawImage(cards[hand[j]], 53+k, 52, this);
		}
	}

	// Handle button presses
        public void actionPerformed(ActionEvent e) {

                Object source = e.getSource();

                if (source.equals(deal)) {
                        if (begin) {
                                begin = false;
                        }
                        if (youLose)
                                youLose = false;
			// This is the second DEAL of a round: it clears the Keep labels and unlocks the bet
			// choice. With firstDeal now false, Deal below replaces only the slots not kept, and
			// checkResults scores the hand.
			if (firstDeal) {
                                for (int j=0; j < 5; j++)
                                        card[j].setLabel("");
                                money.setEnabled(true);
				firstDeal = false;
			}
			else {
                                // Starts a new round: clears holds, result and deck before taking
                                // the bet.
                                for (int j=0 ; j < 5; j++)
                                        hold[j].setText("");
                                message = "ONLINE";
                                index = 0;
				for (int i=0; i < 52; i++)
					deck[i] = false;
				firstDeal = true;
                                // For example, "$10" is at index 5, which becomes 6 and then 10.
                                bet = money.getSelectedIndex();
				bet += 1;                        // skip the zeros
                                if (bet == 6)
                                        bet = 10;
                                if (bet == 7)
                                        bet = 15;
                                if (bet == 8)
                                        bet = 20;
                                // The bet is capped at the remaining score, so a score of 0 gives
                                // a bet of 0. The choice is locked only when the full bet could be
                                // taken.
                                if (bet > score)
                                        bet = score;
                                else
                                        money.setEnabled(false);
				score -= bet;
			}

                        // endIt was set by a draw that left score at 0 or below; the next DEAL
                        // swaps in NEW GAME and shows the no-money notice.
                        if (endIt) {                      // when he is out of money
                                remove(deal);
                                add(quit);
                                validate();
                                youLose = true;
                        }

			Deal();

                        // Only a draw is scored, not the opening deal of a round.
                        if (!firstDeal) {       
                                checkResults();
                                if (score <= 0)
                                        endIt = true;
                        }

			// Keeps are cleared after each step; during a draw this runs after Deal has used them.
			for (int j=0; j < 5; j++)
				cardState[j] = false;

			// Asks for a repaint within 150 ms.
			repaint(150);
                }
  
                if (source.equals(quit)) {
                        score = 50;
                        // On the fifth NEW GAME, bank reaches 250, so quit and money are removed
                        // and deal is not added back, leaving the closed screen.
                        bank += 50;
                        if (bank == 250) {
                                remove(quit);
                                remove(money);
                                begin = true;
                        }
                        else {
                                // Same index-to-dollar mapping as in the deal branch.
                                bet = money.getSelectedIndex();
                                bet += 1;                        // skip the zeros
                                if (bet == 6)
                                        bet = 10;
                                if (bet == 7)
                                        bet = 15;
                                if (bet == 8)
                                        bet = 20;

                                endIt = false;
                                begin = true;
                                remove(quit);
                                add(deal);
                        }
                        validate();
                        repaint();
                }

                // Keeps toggle only while firstDeal is true, between the deal and the draw; each
                // of the five blocks handles its own slot the same way.
                if (source.equals(card[0]) && firstDeal)     // use the buttons to keep or not a card
                        if (cardState[0]) {
                                card[0].setLabel("");
                                hold[0].setText("");
				cardState[0] = false;
			}
                        else {
                                card[0].setLabel("Keep");
				cardState[0] = true;
                                hold[0].setText("hold");
			}

                if (source.equals(card[1]) && firstDeal)
                        if (cardState[1]) {
                                card[1].setLabel("");
                                hold[1].setText("");
				cardState[1] = false;
			}
                       else {
                                card[1].setLabel("Keep");
				cardState[1] = true;
                                hold[1].setText("hold");
			}

                if (source.equals(card[2]) && firstDeal)
                        if (cardState[2]) {
                                card[2].setLabel("");
                                hold[2].setText("");
				cardState[2] = false;
			}
                       else {
                                card[2].setLabel("Keep");
				cardState[2] = true;
                                hold[2].setText("hold");
			}

                if (source.equals(card[3]) && firstDeal)
                        if (cardState[3]) {
                                card[3].setLabel("");
                                hold[3].setText("");
				cardState[3] = false;
			}
                       else {
                                card[3].setLabel("Keep");
				cardState[3] = true;
                                hold[3].setText("hold");
			}

                if (source.equals(card[4]) && firstDeal)
                        if (cardState[4]) {
                                card[4].setLabel("");
                                hold[4].setText("");
				cardState[4] = false;
			}
                       else {
                                card[4].setLabel("Keep");
				cardState[4] = true;
                                hold[4].setText("hold");
			}

        }
}
